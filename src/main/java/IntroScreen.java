/*
 * Displays either a title image (type 0) or a credits page (any other type). Once startThread is
 * called, it waits two seconds on a separate thread and then calls midlet.C, with -1 after the
 * title and 999 after the credits. Nothing is timed from the constructor, which only loads the
 * image and clears thread.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IntroScreen extends Canvas implements Runnable{
    public FuMaMidlet midlet;
    public int screenType;
    public int centerX=0;

    public Image titleImage=null;

    Thread thread;

    public IntroScreen(FuMaMidlet midlet,int type) {
        System.out.println("scrTitel started");
        this.midlet=midlet;
        this.screenType=type;
        // The width is read once here, so the centred credit lines keep this position even if the
        // canvas size changes later.
        this.centerX=this.getWidth()/2;
        if(type==0) {
            try {
                // A load failure is swallowed and leaves titleImage null.
                this.titleImage=Image.createImage("/title.png");
            } catch (IOException ioe) { }
        }

        this.thread=null;
    }
    protected final void paint(Graphics g) {
        if(this.screenType==0) {
            // With a single int argument, setColor(255) is RGB 0x0000FF, pure blue, used here as
            // the background colour.
            g.setColor(255);
            g.fillRect(0,0,this.getWidth(),this.getHeight());
            g.drawImage(this.titleImage,0,0,20);
            g.setColor(0xFFFFFF);
        } else {
            g.getFont();
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

            g.setColor(255);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());

            // Infobereich
            g.setColor(102,102,255);
            g.fillRect(0,20,this.getWidth(),120);

            g.setColor(0xFFFFFF);
            g.drawString("- Credits -",this.centerX,5,Graphics.TOP | Graphics.HCENTER);
            g.drawString("(c) Muster Sender", this.centerX, 24, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Agentur :",this.centerX,36,Graphics.TOP | Graphics.HCENTER);
            g.drawString("Beispiel Agentur",this.centerX,48,Graphics.TOP | Graphics.HCENTER);
            g.drawString("-",this.centerX,58,Graphics.TOP | Graphics.HCENTER);
            g.drawString("Producer :",this.centerX,68,Graphics.TOP | Graphics.HCENTER);
            g.drawString("muster studio",this.centerX,80,Graphics.TOP | Graphics.HCENTER);
            g.drawString("produktion (ms)",this.centerX,92,Graphics.TOP | Graphics.HCENTER);
            g.drawString("-",this.centerX,101,Graphics.TOP | Graphics.HCENTER);
            g.drawString("Design",this.centerX,112,Graphics.TOP | Graphics.HCENTER);
            g.drawString("Grafikteam Nord",this.centerX,124,Graphics.TOP | Graphics.HCENTER);

            g.drawLine(0, 20, this.getWidth(), 20);
        }
    }
    /**
     * Each call starts a new thread that runs run once; the field is replaced, but any earlier
     * thread keeps running to its own call.
     */
    public final void startThread() {
        this.thread=null;
        this.thread=new Thread(this);
        this.thread.start();
    }
    public final void run() {
        // An interrupt only ends the wait early; the call below still happens.
        try { Thread.sleep(2000); } catch(InterruptedException ie) { }
        if(this.screenType==0) {
            midlet.C(-1);
        } else {
            midlet.C(999);
        }
    }
}
