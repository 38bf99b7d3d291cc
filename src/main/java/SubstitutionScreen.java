/*
 * Lists the players that team.findPlayers returns for one lineup index of the user team, lets the
 * user pick one with the arrow keys, and hands the choice back to the midlet. The constructor
 * fixes rowCount from team.lineup and loads the player list. paint scrolls a four-row window so
 * the selected row stays visible. keyPressed or the exit command stores the chosen player's
 * number, or -1 for an empty row, in team.outgoingPlayerId and then calls midlet.C(110 +
 * teamIndex).
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SubstitutionScreen extends Canvas implements CommandListener {

    public int selected = 0;
    public FuMaMidlet midlet;
    public Team team;
    /**
     * Indexes team.lineup and positionNames, and is added to 110 when the choice is handed back.
     */
    public int teamIndex;

    public String[] positionNames = {"Null", "Torwart", "Abwehr", "Mittelfeld", "Sturm"};
    public int playerCount = 0;
    public Vector players = null;
    public int scrollOffset = 0;
    public int visibleRows = 4;
    /**
     * Number of rows shown, which can exceed playerCount; rows from playerCount up to rowCount are
     * drawn as <leer>.
     */
    public int rowCount = 0;

    private Command exitCommand;
    private Command backCommand;

    public SubstitutionScreen(FuMaMidlet midlet, int teamIndex) {
        System.out.println("scrAuswechseln started");

        this.midlet = midlet;
        this.team = midlet.game.userTeam;
        this.teamIndex = teamIndex;
        this.rowCount = team.lineup[teamIndex];

        players = new Vector();
        players = this.team.findPlayers(teamIndex, 1);
        playerCount = players.size();

        exitCommand = new Command("Raus", Command.SCREEN, 1);
        backCommand = new Command("Zurück", Command.SCREEN, 1);
        addCommand(exitCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    protected final void paint(Graphics g) {
        int k = 0;

        Player spieler = null;

        // Background
        g.setColor(0, 0, 204);
        g.fillRect(0, 0, getWidth(), 20);
        g.setColor(102, 102, 255);
        g.fillRect(0, 20, getWidth(), 120);

        // Scroll
        if (selected >= visibleRows - 1) {
            scrollOffset = selected - 3;
        } else {
            scrollOffset = 0;
        }
        // With four rows or fewer there is nothing to scroll, so the offset is reset to 0 and
        // every row is drawn.
        if (rowCount > visibleRows) {
            k = scrollOffset + visibleRows;
        } else {
            k = rowCount;
            scrollOffset = 0;
        }

        // Highlight
        g.setColor(48, 210, 48);
        // Each slot is 30 pixels high starting at y 20, so slot s covers 20 + 30 * s; the lines at
        // 49, 79 and 109 separate the four slots.
        g.fillRect(0, 20 + (selected - scrollOffset) * 30, getWidth(), 30);
        g.setColor(204, 204, 255);
        g.drawLine(0, 49, getWidth(), 49);
        g.drawLine(0, 79, getWidth(), 79);
        g.drawLine(0, 109, getWidth(), 109);
        g.setColor(255, 255, 255);
        g.drawLine(0, 19, getWidth(), 19);
        g.drawLine(0, 139, getWidth(), 139);

        g.getFont();
        g.setColor(0);
        g.setFont(Font.getFont(0, 0, 8));

        // Player list
        for (int pos = scrollOffset; pos < k; pos++) {
            if (selected == pos) {
                g.setColor(0);
            } else {
                g.setColor(0xFFFFFF);
            }

            // Rows past the end of players have no Player object and show the <leer> placeholder
            // instead.
            if (pos < playerCount) {
                spieler = (Player) this.players.elementAt(pos);
                g.drawString(spieler.displayName(), 3, (pos - scrollOffset) * 30 + 23, Graphics.LEFT | Graphics.TOP);
                g.drawString(spieler.positionName(), getWidth() - 2, (pos - scrollOffset) * 30 + 23, Graphics.RIGHT | Graphics.TOP);
                g.drawString(spieler.summary(), 3, (pos - scrollOffset) * 30 + 36, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawString("<leer>", 4, (pos - scrollOffset) * 30 + 23, Graphics.LEFT | Graphics.TOP);
            }
        }

        g.getFont();
        g.setFont(Font.getFont(0, 0, 8));
        g.setColor(0xFFFFFF);

        // Header
        g.drawString("- " + positionNames[teamIndex] + " (im Team) -", getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
    }

    protected final void keyPressed(int i) {
        if (i == 22) {
            midlet.C(0);
        } else {
            int j = getGameAction(i);
            if (i == 21) {
                j = 8;
            }
            switch (j) {
                case 1: // Up
                case 5: // Right
                    // Up and Right both move the selection up and wrap from the first row to the
                    // last; Left and Down move it down and wrap back to 0.
                    if (selected > 0) {
                        selected--;
                    } else {
                        selected = rowCount - 1;
                    }
                    break;

                case 2: // Left
                case 6: // Down
                    if (selected < rowCount - 1) {
                        selected++;
                    } else {
                        selected = 0;
                    }
                    break;

                case 8: // Fire
                    Player spieler = null;
                    // An empty row still leaves the screen, but sets outgoingPlayerId to -1
                    // instead of a player number.
                    if (playerCount > selected) {
                        spieler = (Player) this.players.elementAt(selected);
                        this.team.outgoingPlayerId = spieler.number;
                    } else {
                        this.team.outgoingPlayerId = -1;
                    }
                    midlet.C(110 + teamIndex);
                    break;
            }

        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.equals(backCommand)) {
            midlet.C(0);
        }
        if (command.equals(exitCommand)) {
            // Performs the same handover as the FIRE key, but unlike keyPressed this method does
            // not call repaint.
            Player spieler = null;
            if (playerCount > selected) {
                spieler = (Player) this.players.elementAt(selected);
                this.team.outgoingPlayerId = spieler.number;
            } else {
                this.team.outgoingPlayerId = -1;
            }
            midlet.C(110 + teamIndex);

        }
    }
}
