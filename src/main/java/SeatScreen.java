/*
 * Lets the player add 0 to 10 construction units to one stadium seat level, showing current
 * capacity, the resulting expansion, its cost and its build time. level indexes levelNames and
 * levelCosts directly, and game.capacity and game.upgrades at level-1, so it must be at least 1.
 * Keys change extra. Confirming adds extra to game.upgrades[level-1], deducts the cost from
 * game.money and calls midlet.C(-1). Backing out calls midlet.C(3) and changes nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SeatScreen extends Canvas implements CommandListener{
    public FuMaMidlet midlet;

    public String[] levelNames = {"Null","Stehpl\u00E4tze","Sitzpl\u00E4tze","VIP-Pl\u00E4tze"};
    /**
     * Price per unit of extra at each level, indexed by level like levelNames.
     */
    public int[] levelCosts = {0,100000,200000,400000};
    public int level;
    /**
     * Units chosen but not yet applied; the key handler keeps this between 0 and 10.
     */
    public int extra = 0;

    private Command buildCommand;
    private Command backCommand;

    public SeatScreen(FuMaMidlet midlet,int level) {
        System.out.println("scrStadionAusbau started");
        this.midlet=midlet;
        this.level=level;

        buildCommand=new Command("Bauen",Command.SCREEN,1);
        backCommand=new Command("Zurück",Command.SCREEN,1);

        this.addCommand(buildCommand);
        this.addCommand(backCommand);
        this.setCommandListener(this);
    }

    protected final void paint(Graphics g) {

        g.setColor(0,0,204);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(102,102,255);
        g.fillRect(0,20,getWidth(),120);

        g.setColor(204,204,255);
        g.fillRect(0,79,getWidth(),60);

        g.setColor(255,255,255);
        g.drawLine(0, 60, getWidth(), 60);
        g.drawLine(0, 79, getWidth(), 79);
        g.drawLine(0, 99, getWidth(), 99);
        g.drawLine(0, 119, getWidth(), 119);

        g.setColor(255,255,255);
        g.drawLine(0, 19, getWidth(), 19);
        g.drawLine(0, 139, getWidth(), 139);

        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
        g.setColor(0xFFFFFF);

        g.drawString("Jetzt vorhandene ", 3, 24, Graphics.TOP | Graphics.LEFT);

        g.drawString(levelNames[level]+"", 3, 43, Graphics.TOP | Graphics.LEFT);

        int cost=0;

        if(extra==0) {
            cost=0;
        } else {
            // Uses the same formula as both confirm paths, which must stay in step. For level 2
            // and extra 3 it gives 3 * 200000 + 50000 = 650000. Extra 0 costs nothing, so the flat
            // 50000 applies only when something is built.
            cost = Math.abs(extra) * levelCosts[level] + 50000;
        }
        g.drawString(midlet.formatMoney(midlet.game.capacity[level-1])+" Plätze", 3, 64, Graphics.TOP | Graphics.LEFT);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.setColor(0);

        // Shows units already queued plus extra, times 1000; for example, 2 queued and 3 extra
        // pass (2+3)*1000 = 5000 to formatMoney.
        g.drawString("Ausbau: "+midlet.formatMoney((midlet.game.upgrades[level-1]+extra)*1000), 3, 85, Graphics.TOP | Graphics.LEFT);
        g.drawString("Kosten: "+midlet.formatMoney(cost), 3, 105, Graphics.TOP | Graphics.LEFT);

        // The same sum is shown as build time in weeks, using the singular word only when it
        // equals exactly 1.
        if((midlet.game.upgrades[level-1]+extra)==1) {
            g.drawString("Bauzeit: "+midlet.formatMoney(midlet.game.upgrades[level-1]+extra)+" Woche", 3, 125, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawString("Bauzeit: "+midlet.formatMoney(midlet.game.upgrades[level-1]+extra)+" Wochen", 3, 125, Graphics.TOP | Graphics.LEFT);
        }

        g.getFont();
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

        g.setColor(0xFFFFFF);

         g.drawString("- Stadionausbau -",getWidth()/2,5,Graphics.TOP | Graphics.HCENTER);
    }
    protected final void keyPressed(int keyCode) {
        if(keyCode==22) {
            midlet.C(3);
        } else {
            int key=getGameAction(keyCode);
            if(keyCode==21)key=Canvas.FIRE;
            switch(key) {
                // UP or RIGHT raise extra by one, up to 10; LEFT or DOWN lower it by one, down to
                // 0.
                case 1:
                case 5:
                    if(extra>9) {
                        extra=10;
                    } else {
                        ++extra;
                    }
                    break;
                case 2:
                case 6:
                    if(extra<1) {
                        extra=0;
                    } else {
                        --extra;
                    }
                    break;
                case Canvas.FIRE:
                    // Adds to what is already queued rather than replacing it, and subtracts from
                    // game.money exactly the cost paint showed.
                    midlet.game.upgrades[level-1]=midlet.game.upgrades[level-1]+extra;
                    if(extra!=0) midlet.game.money=midlet.game.money-(Math.abs(extra) * levelCosts[level] + 50000);
                    midlet.C(-1);
                    break;
            }
        }
        repaint();
    }
    public final void commandAction(Command c,Displayable d) {
        if(c.equals(buildCommand)) {
            // Same commit as FIRE in keyPressed.
            midlet.game.upgrades[level-1]=midlet.game.upgrades[level-1]+extra;
            if(extra!=0) midlet.game.money=midlet.game.money-(Math.abs(extra) * levelCosts[level] + 50000);
            midlet.C(-1);
        }
        if(c.equals(backCommand)) {
            midlet.C(3);
        }
    }
}
