/*
 * Shows the club's money on a canvas: the last gate income, the sponsor amount for the current
 * level, the squad's total salary and the current balance. All of them are read from midlet.game
 * each time paint runs, and they are the same figures ResultScreen adds into game.money after
 * every match. The menu command, the fire action and key 21 pass -1 to midlet.C, while the back
 * command and key 22 pass 4.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class FinanceScreen extends Canvas implements CommandListener {
    public FuMaMidlet midlet;
    private Command backCommand;
    private Command menuCommand;

    public FinanceScreen(FuMaMidlet mid) {
        System.out.println("scrFinanzen started");
        midlet=mid;
        menuCommand = new Command("Menü",Command.SCREEN,1);  
        backCommand = new Command("Zurück", Command.SCREEN,1);  
        addCommand(menuCommand);       
        addCommand(backCommand);
        setCommandListener(this);  
    }   
   
    /**
     * Draws 16-pixel rows on a 120-pixel panel starting at y 20. Three light bands sit behind the
     * income rows, the salary row and the balance, and white lines frame the panel at 19 and 139.
     */
    protected final void paint(Graphics g) {
        //Hintergrundfarbe
        g.setColor(0x00, 0x00, 0xCC);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x66, 0x66, 0xFF);
        g.fillRect(0, 20, getWidth(), 120);
        g.setColor(0xcc, 0xcc, 0xff);
        g.fillRect(0, 36, getWidth(), 32);
        g.fillRect(0, 88, getWidth(), 16);
        g.fillRect(0, 123, getWidth(), 16);
        g.setColor(0xffffff);
        g.drawLine(0, 35, getWidth(),35);
        g.drawLine(0, 51, getWidth(),51);
        g.drawLine(0, 67, getWidth(),67);
        g.drawLine(0, 87, getWidth(),87);
        g.drawLine(0, 103, getWidth(),103);
        g.drawLine(0, 122, getWidth(),122);       
        g.setColor(0xffffff);
        g.drawLine(0, 19, getWidth(),19);
        g.drawLine(0, 139, getWidth(),139);
        //Schrift
        g.getFont();
        g.setFont(Font.getFont(0, 0, Font.SIZE_SMALL));        
        g.setColor(0xffffff);
        g.drawString("EINNAHMEN IN EUR:",3, 23, Graphics.LEFT | Graphics.TOP );
        g.drawString("AUSGABEN IN EUR:",3, 75, Graphics.LEFT | Graphics.TOP );
        g.drawString("KONTOSTAND:",3, 110, Graphics.LEFT | Graphics.TOP );  
        g.setColor(0x000000);
        // gateIncome holds what ResultScreen stored for the last match, which is 0 when that match
        // had side 0.
        g.drawString("Eintritt: "+midlet.formatMoney(midlet.game.league.gateIncome),3,39,Graphics.LEFT | Graphics.TOP);
        // The sponsor figure is the prize money entry for the current level, the same amount
        // ResultScreen credits after each match.
        g.drawString("Sponsoren: "+midlet.formatMoney(midlet.game.prizeMoney[midlet.game.level]),3,55,Graphics.LEFT | Graphics.TOP);
        g.drawString("Gehalt: "+midlet.formatMoney(midlet.game.userTeam.totalSalary),3,91,Graphics.LEFT | Graphics.TOP);
        g.drawString(midlet.formatMoney(midlet.game.money)+" Euro",10,126,Graphics.LEFT | Graphics.TOP);
        g.getFont();
        g.setFont(Font.getFont(0, 0, Font.SIZE_SMALL)); //Schrift       
        g.setColor(0xffffff);
        g.drawString( "- Finanzen -",getWidth()/2,5 , Graphics.HCENTER | Graphics.TOP );
    }

    /**
     * Key 22 acts like the back command and key 21 like fire, so hardware keys and soft commands
     * reach the same two midlet.C values. Every other key only repaints.
     */
    protected final void keyPressed(int keyCode) {
    if(keyCode == 22){
            midlet.C(4);
    }
     else {
         int key = getGameAction(keyCode);
        if (keyCode == 21) key = FIRE;
         switch (key) {
               case FIRE:
                   midlet.C(-1);
                   break;
                }
        }
        repaint();
    } 

    public final void commandAction(Command c, Displayable d) {
       if(c.equals(menuCommand)) {
            midlet.C(-1);
       }
       else {
           if(c.equals(backCommand)) midlet.C(4);
        }
    }    
}
