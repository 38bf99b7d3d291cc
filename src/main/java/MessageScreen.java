/*
 * Shows a message of up to six text lines over a background image and offers two commands whose
 * labels and midlet.C values the caller supplies. When the first line is the literal "Meister",
 * the screen draws a champion view with the season number instead of the text lines. The first
 * command and the fire action lead to the value passed as r2. The second command and key 22 lead
 * to r1.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MessageScreen extends Canvas implements CommandListener {  
    private Command firstCommand, secondCommand;
    public Image image = null;
    public League league;
    public Team userTeam;
    public FuMaMidlet midlet;
    public int spareCode = 0;
    String[] lines  = new String[6];
    int lineCount = 0;
    String spare = "";
    String secondLabel = "";
    String firstLabel = "";
    int secondReturn = 0;
    int firstReturn = 0;

    
    /**
     * h is copied into the fixed six-slot lines array, so more than six entries throw
     * ArrayIndexOutOfBoundsException. sp and se become the two command labels.
     */
    public MessageScreen(FuMaMidlet mid, String[] h, String sp, int r2, String se, int r1) {
        System.out.println("scrHinweis started");
        midlet = mid;
        league=midlet.game.league;
        userTeam=midlet.game.userTeam;
        lineCount=h.length;
        for(int i=0;i<lineCount;i++) lines[i]=h[i];
        try { 
             // The check compares references, so only the same String object as the literal
             // selects the champion image. A failed load leaves image null.
             if (lines[0]=="Meister") {
                image = Image.createImage("/meister.png");
             }
             else {
                 image = Image.createImage("/schiri2.png");
             }
        } catch (IOException e) {
            System.out.println("Image Load Exception");
        }
        spare = spare;
        secondLabel=se;
        firstLabel=sp;
        // secondReturn takes r1 and firstReturn takes r2, so the parameter right after sp is the
        // value of the first command.
        secondReturn = r1;
        firstReturn = r2;
        
       firstCommand = new Command(sp,Command.SCREEN,1); 
       secondCommand = new Command(se,Command.SCREEN,1); 

       addCommand(firstCommand); 
       addCommand(secondCommand);

       setCommandListener(this);
    }   
       
    protected final void paint(Graphics g) {
        g.drawImage(image,0,0,Graphics.TOP|Graphics.LEFT);
        if (lines[0]=="Meister") {
            g.setColor(0xffffff);
		    g . drawString ("Meister " + String.valueOf(midlet.game.season), getWidth()/2, 5, Graphics.HCENTER|Graphics.TOP ); 
            }
        else {
            g.setColor(0x000000);
            g.getFont();
            g.setFont(Font.getFont(0, 1, Font.SIZE_SMALL));
    		g.drawString(lines[0], 8, 28, Graphics.LEFT | Graphics.TOP );
            g.setFont(Font.getFont(0, 0, Font.SIZE_SMALL));
            for (int i=1;i<lineCount;i++) {
		        g.drawString(lines[i],8,30+i*12,Graphics.LEFT | Graphics.TOP);    
            }
            g.setColor(0xffffff);
            g.drawString( "- Info - ",getWidth()/2,5 , Graphics.HCENTER | Graphics.TOP );
        }

    }

    protected final void keyPressed(int keyCode) {
        if(keyCode == 22) midlet.C(secondReturn);
        else {
            int key = getGameAction(keyCode);
            if (keyCode == 21) key = FIRE;
            switch (key) {
                case FIRE:
                    midlet.C(firstReturn); 
                break;
            }
        }
        repaint();
    }
    
    public final void commandAction(Command c, Displayable d) {
       if(c.equals(firstCommand)) {
            midlet.C(firstReturn);
       }
      else if(c.equals(secondCommand)) {
           midlet.C(secondReturn);
           }
    }
}
