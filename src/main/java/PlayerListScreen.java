/*
 * Lists the user team's players for one position as a scrolling list of 30-pixel rows, four rows
 * at a time, and lets the user pick one. The cursor field is the shared state: keyPressed moves it
 * with wrap-around, and paint works out from it which rows to draw and where the highlight band
 * goes. FIRE or the Rein command gives status 0 to the player found by team.outgoingPlayerId and
 * status 1 to the highlighted player, then calls midlet.C(0). Zurück and key code 22 call
 * midlet.C(0) without changing any status.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PlayerListScreen extends Canvas implements CommandListener {
    public int cursor = 0;
    public int positionIndex;
    public Team team;
    public FuMaMidlet midlet;
    /**
     * Indexed by positionIndex to build the title line.
     */
    public String[] positionNames = new String[] {"Null","Torwart","Abwehr",
                                           "Mittelfeld","Sturm"};
    public int playerCount = 0;
    public Vector players = null;
    public int pending = -1;
    /**
     * scrollOffset is the list index drawn in the top row; each paint works it out again from
     * cursor.
     */
    public int scrollOffset = 0, visibleRows = 4;
    
    private Command reinCommand;
    private Command backCommand;

    public PlayerListScreen(FuMaMidlet mid, int pos) {
        System.out.println("scrEinwechseln started");
        midlet=mid;
        team=midlet.game.userTeam;
        positionIndex=pos;
        players = new Vector();
        // playerCount is read from this list once, here, and is not updated afterwards.
        players=team.findPlayers(positionIndex,0);
        playerCount=players.size();
        reinCommand = new Command("Rein",Command.SCREEN,1);  
        backCommand = new Command("Zurück", Command.SCREEN,1);  
        addCommand(reinCommand); 
        addCommand(backCommand);
        setCommandListener(this);  
    }   
   
    protected final void paint(Graphics g) {
        int startIndex=0;
        Player dum=null; //Dummy für temp player
        
        //Hintergrundfarbe
        g.setColor(0x00, 0x00, 0xCC);
        g.fillRect(0, 0, getWidth(), 20);
        g.setColor(0x66, 0x66, 0xFF);
        g.fillRect(0, 20, getWidth(), 120);        
        //Scrolling 
        int endIndex=0;
        // Once the cursor reaches the fourth row, the window follows it so the cursor stays in the
        // bottom row: cursor 5 gives scrollOffset 2, so rows 2 to 5 are drawn.
        if (cursor>=visibleRows-1) scrollOffset=cursor-3;
        else scrollOffset=0;
        // When there are four players or fewer, all are drawn and scrollOffset goes back to 0.
        if (playerCount>visibleRows) endIndex=visibleRows+scrollOffset;
        else {endIndex=playerCount; scrollOffset=0;}
        //Cursor
        g.setColor(0x30, 0xd2, 0x30);
        // The band's top is 20 + 30 × (cursor − scrollOffset), so cursor 5 with offset 2 gives
        // 110. The lines at 49, 79 and 109 divide the four bands, and the lines at 19 and 139
        // frame them.
        g.fillRect(0,20+((cursor-scrollOffset)*30), getWidth(), 30); //Cursor
        g.setColor(0xcc, 0xcc, 0xff);
        g.drawLine(0,49,getWidth(),49);
        g.drawLine(0,79,getWidth(),79);
        g.drawLine(0,109,getWidth(),109);
        g.setColor(0xff,0xff,0xff);
        g.drawLine(0,19,getWidth(),19);
        g.drawLine(0,139,getWidth(),139);
        g.setColor(0x000000);
        g.getFont();
        g.setFont(Font.getFont(0, 0, Font.SIZE_SMALL));
        // Each row shows the name on the left and the position on the right at the row top plus 3,
        // with the summary below at plus 16. The highlighted row is drawn in black, the others in
        // white.
        for(int i=scrollOffset;i<endIndex;i++) { //Spielerschleife                   
            //Cursor
            if (cursor==i) g.setColor(0x000000);
            else g.setColor(0xffffff); 
            //Spieler ausgeben
            dum=(Player) players.elementAt(i);
            g.drawString(dum.displayName()
                   ,3,23+(i-scrollOffset)*30 , Graphics.LEFT | Graphics.TOP);                        
            g.drawString(dum.positionName(), getWidth()-2
                   ,23+(i-scrollOffset)*30, Graphics.RIGHT | Graphics.TOP);
           g.drawString(dum.summary()
                   ,3,36+(i-scrollOffset)*30 , Graphics.LEFT | Graphics.TOP);
        }
        //Titel
        g.getFont();
        g.setFont(Font.getFont(0, 0, Font.SIZE_SMALL));        
        g.setColor(0xffffff);  
        g.drawString("- "+positionNames[positionIndex]+" (Bank) -"
               ,getWidth()/2,5 , Graphics.HCENTER | Graphics.TOP );        
    }

    protected final void keyPressed(int keyCode) {
         // Raw key code 22 leaves the screen without any game-action mapping, the same as the
         // Zurück command.
         if(keyCode == 22) midlet.C(0);
         else {
            int key = getGameAction(keyCode);
            // Raw key code 21 counts as FIRE, whatever game action it maps to.
            if (keyCode == 21) key = FIRE;
            switch (key) {
                case UP:
                case RIGHT:
                    // UP and RIGHT move the cursor up, and LEFT and DOWN move it down. Both wrap
                    // around, so UP at 0 jumps to playerCount − 1.
                    if(cursor>0) cursor--;  else cursor=playerCount-1;
                break;
                case LEFT:
                case DOWN:
                    if(cursor<playerCount-1)  cursor++;  else cursor=0;
                break;
                case FIRE:
                    // With an empty list nothing is swapped, but the screen still closes. The
                    // outgoing player, if any, gets status 0 and the selected player gets status 1.
                    if (playerCount>0) {
                        // An outgoingPlayerId of −1 skips the lookup, so only the selected
                        // player's status changes.
                        if (team.outgoingPlayerId!=-1) team.findPlayer(team.outgoingPlayerId).status=0;
                        ((Player) players.elementAt(cursor)).status=1;                       
                    }
                    midlet.C(0);
            }
        }
        // Runs after every key, including the ones that call midlet.C.
        repaint();
    } 
    
    public final void commandAction(Command c, Displayable d) {
        if(c.equals(backCommand)) midlet.C(0);
        // Repeats the FIRE branch of keyPressed, so any change to one path must be made in the
        // other too.
        if(c.equals(reinCommand)) {
             if (playerCount>0) {
                if (team.outgoingPlayerId!=-1) team.findPlayer(team.outgoingPlayerId).status=0;
                ((Player) players.elementAt(cursor)).status=1;
            }
            midlet.C(0);
         }
    }    
}
