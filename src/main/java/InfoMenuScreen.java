/*
 * Shows the league table on a canvas, six teams per page across three pages, with rank, team name
 * and either points or team strength. The constructor sorts the league once according to mode.
 * paint then reads standingsOrder as indices into league.teams for the rows of the current page.
 * Key presses change the page counter i and repaint. FIRE, key 21 and the back command call
 * midlet.C with backID, while key 22 and the forward command call it with forwardID.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class InfoMenuScreen extends Canvas implements CommandListener {

    /**
     * Reassigned by paint for each drawn row, so after a repaint it holds the last team on the
     * page.
     */
    public Team team;

    public FuMaMidlet midlet;

    public int y;
    public int i;
    /**
     * Fixed at construction: 0 sorts by standings and shows points, and any other value sorts by
     * score and shows getStrength.
     */
    public int mode;
    public String backName,forwardName;
    public int backID,forwardID;

    private Command backCommand;
    private Command forwardCommand;


    public InfoMenuScreen(FuMaMidlet midlet,int mode,String backName,int backID,String forwardName,int forwardID) {
        super();
        System.out.println("scrTabelle started");
        this.y = 0;
        this.i=0;
        this.mode=mode;
        this.midlet = midlet;
        this.backName=backName;
        this.forwardName=forwardName;
        this.backID=backID;
        this.forwardID=forwardID;

        if(this.mode==0) {
            this.midlet.game.league.sortStandings();
        } else {
            this.midlet.game.league.sortStandingsByScore();
        }

        backCommand=new Command(backName,Command.SCREEN,1);
        forwardCommand=new Command(forwardName,Command.SCREEN,1);

        this.addCommand(backCommand);
        this.addCommand(forwardCommand);
        this.setCommandListener(this);


    }

    protected final void paint(Graphics g) {
        g.setColor(0,0,204);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(102,102,255);
        g.fillRect(0,20,getWidth(),120);
        g.setColor(204,204,255);
        g.drawLine(0, 39, getWidth(), 39);
        g.drawLine(0, 59, getWidth(), 59);
        g.drawLine(0, 79, getWidth(), 79);
        g.drawLine(0, 99, getWidth(), 99);
        g.drawLine(0, 119, getWidth(), 119);
        g.setColor(255,255,255);
        g.drawLine(0, 19, getWidth(), 19);
        g.drawLine(0, 139, getWidth(), 139);
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        // Page i starts at rank index i*6. For example, i=2 gives y=12, so indices 12 to 17 are
        // drawn as ranks 13 to 18, 20 pixels apart from y=25, which places each row between the
        // separator lines above.
        y=(i*6);

        for(int idx=y;idx<(6+y);idx++) {
                this.team=(Team)midlet.game.league.teams.elementAt(midlet.game.league.standingsOrder[idx]);
                g.setColor(0xFFFFFF);
                g.drawString(String.valueOf(idx+1)+".",19,(idx-y)*20+25,Graphics.TOP | Graphics.RIGHT);
                g.drawString(this.team.getDisplayName(), 20,(idx-y)*20+25, Graphics.TOP | Graphics.LEFT);
                String text="";
                if(mode==0) {
                    text=String.valueOf(this.team.points)+" P.";
                } else {
                    text=String.valueOf(this.team.getStrength());
                }
                g.drawString(text,getWidth()-2,(idx-y)*20+25,Graphics.TOP | Graphics.RIGHT);
        }

        // Überschrift
        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.setColor(0x000000);
        g.setColor(0xFFFFFF);
        g.drawString("- Tabelle -",getWidth()/2,5,Graphics.TOP | Graphics.HCENTER);
    }
    protected final void keyPressed(int keyCode) {
        if(keyCode==22) {
            midlet.C(this.forwardID);
        } else {
            int key=getGameAction(keyCode);
            // Raw key code 21 is mapped to FIRE, so it takes the same route as the select key.
            if(keyCode==21)key=Canvas.FIRE;
            switch(key) {
                // Game actions 1 and 5 are UP and RIGHT in MIDP; they go back one page, wrapping
                // from page 0 to page 2.
                case 1:
                case 5:
                    if(i>0) {
                        i--;
                    } else {
                        i=2;
                    }
                    break;
                // LEFT and DOWN go forward one page, wrapping from 2 to 0, so i stays within the
                // three pages the layout can show.
                case 2:
                case 6:
                    if(i<2) {
                        i++;
                    } else {
                        i=0;
                    }
                    break;
                case Canvas.FIRE:
                    midlet.C(this.backID);
            }
        }
        repaint();
    }
    public final void commandAction(Command c,Displayable d) {
        if(c.equals(backCommand)) {
            midlet.C(this.backID);
        }
        if(c.equals(forwardCommand)) {
            midlet.C(this.forwardID);
        }
    }
}
