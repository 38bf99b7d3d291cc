/*
 * Edits the user team's training settings: three position sliders (indices 2 to 4) and one overall
 * slider (index 5), each from 0 to 90. The constructor copies values from team.training into the
 * local trainingValues, and keys change them there. They are copied back only on FIRE, key 21 or
 * the Okay command, after which midlet.C(-1) is called. The back command and key 22 call it
 * without copying, so edits are dropped.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SquadScreen extends Canvas implements CommandListener {
    public Team team;
    public FuMaMidlet midlet;

    public int index;

    public Image trainingImage=null;
    public String[] positionNames={"Null","Null","Abwehr","Mittelfeld","Sturm"};

    /**
     * Row being edited, kept between 2 and 5; it starts on the overall slider at 5.
     */
    public int selectedRow=5;
    /**
     * Working copy; indices 0 and 1 are never shown, edited or written back here.
     */
    public int[] trainingValues={0,47,47,47,47,20};

    private Command okCommand;
    private Command backCommand;


    public SquadScreen(FuMaMidlet midlet) {
        System.out.println("scrTraining started");
        this.midlet=midlet;
        this.team=this.midlet.game.userTeam;
        this.index=0;

        for(int i=2;i<6;i++) {
            trainingValues[i]=this.team.training[i];
        }

        try {
            this.trainingImage=Image.createImage("/training.png");
        } catch (IOException ioe) { }

        okCommand=new Command("Okay",Command.SCREEN,1);
        backCommand=new Command("Zurück",Command.SCREEN,1);

        this.addCommand(okCommand);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }
    protected final void paint(Graphics g) {
        int idx=0;
        int z=0;
        g.setColor(0,0,204);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        g.setColor(255,255,255);
        g.drawLine(0,19, this.getWidth(), 19);
        g.fillRect(0,20,120,this.getHeight());

        g.setColor(0x00FF00);

        // Row 5 is highlighted at the top and rows 4, 3 and 2 follow downward, so screen order is
        // the reverse of index order.
        switch(this.selectedRow) {
            case 2:
                g.fillRect(0,100,120,30);
                break;
            case 3:
                g.fillRect(0,69,120,30);
                break;
            case 4:
                g.fillRect(0,38,120,30);
                break;
            case 5:
                g.fillRect(0,20,120,17);
                break;
        }
        // Drawn after the highlight so the image sits over it, and the bars below are drawn over
        // both.
        g.drawImage(this.trainingImage, 0, 20, Graphics.TOP | Graphics.LEFT);
        g.setColor(255,255,255);
        g.drawLine(0,139, this.getWidth(), 139);

        idx=0;
        // Scales 0–90 to a width of 0–92 pixels; the default 47 gives 47*92/90 = 48 after integer
        // division.
        z=((this.trainingValues[4]*92)/90);
        g.setColor(0xFFFF00);
        g.fillRect(31,59,z,3);

        idx=0;
        z=((this.trainingValues[3]*92)/90);
        g.setColor(0xFFFF00);
        g.fillRect(31,92,z,3);

        idx=0;
        z=((this.trainingValues[2]*92)/90);
        g.setColor(0xFFFF00);
        g.fillRect(31,125,z,3);

        g.setColor(0xFF0000);
        // The overall slider uses a shorter 69-pixel track, so 90 maps to 69 and 20 maps to 15.
        z=((this.trainingValues[5]*69)/90);
        g.fillRect(54,29,z,5);

        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.setColor(0xFFFFFF);

        g.drawString("- Training -",this.getWidth()/2,5,Graphics.TOP | Graphics.HCENTER);
    }

    protected final void keyPressed(int keyCode) {
        if(keyCode==22) {
            midlet.C(-1);
        } else {
            int key=this.getGameAction(keyCode);
            if(keyCode==21)key=Canvas.FIRE;
            switch(key) {
                // UP raises the index, which moves the highlight up the screen, wrapping from 5
                // back to 2; DOWN does the reverse.
                case Canvas.UP:
                    if(this.selectedRow<5) {
                        ++this.selectedRow;
                    } else {
                        this.selectedRow=2;
                    }
                    break;
                // LEFT and RIGHT change only the selected value and stop at 0 and 90.
                case Canvas.LEFT:
                    if(this.trainingValues[this.selectedRow]>0) --this.trainingValues[this.selectedRow];
                    break;
                case Canvas.RIGHT:
                    if(this.trainingValues[this.selectedRow]<90) ++this.trainingValues[this.selectedRow];
                    break;
                case Canvas.DOWN:
                    if(this.selectedRow>2) {
                        --this.selectedRow;
                    } else {
                        this.selectedRow=5;
                    }
                    break;
                case Canvas.FIRE:
                    for(int i=2;i<6;i++) {
                        this.team.training[i]=this.trainingValues[i];
                    }
                    midlet.C(-1);
                    break;

            }
        }
        repaint();
    }
    public final void commandAction(Command c,Displayable d) {
        if(c.equals(okCommand)) {
            for(int i=2;i<6;i++) {
                this.team.training[i]=this.trainingValues[i];
            }
            midlet.C(-1);
        }
        if(c.equals(backCommand)) {
            midlet.C(-1);
        }
    }
}
