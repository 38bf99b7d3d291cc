/*
 * Lets the user type a team name of up to ten characters by moving a cursor over a grid of
 * characters and pressing fire or the select command. The 48 entries of characters form six rows
 * of eight: paint draws rows 0 to 4 from the array and draws row 5 as a name box plus delete and
 * confirm cells. Both keyPressed and commandAction edit typedName at the same cursor position.
 * Confirming writes the name into the game's league and user team, then calls midlet.C(-1).
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class NameEditScreen extends Canvas implements CommandListener {

    /**
     * Cell (row, col) maps to index row * 8 + col. Indices 40 to 45 are empty strings under the
     * name box, 46 is the delete cell and 47 the confirm cell; for example, row 5, col 7 gives 47,
     * which is OK.
     */
    public String[] characters = {"A", "B", "C", "D", "E", "F", "G", "H",
        "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
        "S", "T", "U", "V", "W", "X", "Y", "Z",
        "-", "!", "*", " ", "1", "2", "3", "4",
        "5", "6", "7", "8", "9", "0", "", "", "", "", "", "", "x", "OK"};
    public FuMaMidlet midlet;
    public String typedName = "";
    /**
     * cursorRow runs 0 to 5 and cursorCol 0 to 7; on row 5 the key handling holds cursorCol at 6
     * or 7, so the cursor never lands under the name box.
     */
    public int cursorRow = 0;
    public int cursorCol = 0;
    private Command selectCommand;
    private Command backCommand;

    public NameEditScreen(FuMaMidlet mainApp) {
        System.out.println("scrEditName started");

        midlet = mainApp;
        selectCommand = new Command("Wählen", Command.SCREEN, 1);
        backCommand = new Command("Zurück", Command.SCREEN, 1);
        addCommand(selectCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    protected final void paint(Graphics g) {
        g.setColor(0, 0, 204);
        g.fillRect(0, 0, getWidth(), getHeight());

        // Trennlinie unter der Überschrift
        g.setColor(255, 255, 255);
        // Grid row i starts at y 19 + 20 * i and is 20 pixels high, and each of the eight columns
        // is 16 pixels wide, 128 pixels in all.
        g.drawLine(0, 19, getWidth(), 19);

        // Ascii Tabelle
        g.getFont();
        g.setFont(Font.getFont(0, 0, 0));
        // Only rows 0 to 4, indices 0 to 39, are drawn here; row 5 is drawn separately below.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 8; j++) {
                g.setColor(0x6666FF);
                g.fillRect(j * 16, i * 20 + 19, 16, 20);
                g.setColor(0xFFFFFF);
                g.drawRect(j * 16, i * 20 + 19, 16, 20);
                g.setColor(0xFFFFFF);
                g.drawString(characters[i * 8 + j], j * 16 + 8, i * 20 + 23, Graphics.HCENTER | Graphics.TOP);
            }
        }

        // Name; x und OK
        g.setColor(0x6666FF);
        g.fillRect(0, 119, 96, 20);
        g.setColor(0xFFFFFF);
        g.drawRect(0, 119, 96, 20);
        // The name box spans six cells, 96 pixels, which is why the delete and confirm cells start
        // at x 96 and 112, columns 6 and 7.
        g.drawString(typedName + "_", 2, 123, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x6666FF);
        g.fillRect(96, 119, 16, 20);
        g.setColor(0xFFFFFF);
        g.drawRect(96, 119, 16, 20);
        g.drawString("x", 104, 123, Graphics.HCENTER | Graphics.TOP);
        g.setColor(0x6666FF);
        g.fillRect(112, 119, 16, 20);
        g.setColor(0xFFFFFF);
        g.drawRect(112, 119, 16, 20);
        g.drawString("OK", 120, 123, Graphics.HCENTER | Graphics.TOP);

        // Auswahlcursor
        g.setColor(0x33DD33);
        // Drawn after the grid so the highlight covers that cell; on row 5 the label comes from
        // characters, so it reads x or OK.
        g.fillRect(cursorCol * 16, cursorRow * 20 + 19, 16, 20);
        g.setColor(0xFFFFFF);
        g.drawRect(cursorCol * 16, cursorRow * 20 + 19, 16, 20);
        g.drawString(characters[cursorRow * 8 + cursorCol], cursorCol * 16 + 8, cursorRow * 20 + 23, Graphics.HCENTER | Graphics.TOP);

        // Überschrift
        g.setFont(Font.getFont(0, 0, 0));
        g.setColor(0);
        g.getFont();
        g.setFont(Font.getFont(0, 0, 8));
        g.setColor(0);
        g.setColor(0xFFFFFF);
        g.drawString("- Teamname -", getWidth() / 2, 5, Graphics.HCENTER | Graphics.TOP);
    }

    protected final void keyPressed(int i) {
        // Key code 22 calls midlet.C(6), the same call the back command makes, and key code 21 is
        // mapped to game action 8 so it behaves like FIRE.
        if (i == 22) {
            midlet.C(6);
        } else {
            int j = getGameAction(i);
            if (i == 21) {
                j = 8;
            }
            switch (j) {
                case 1: // Hoch
                    if (cursorRow > 0) {
                        cursorRow--;
                    }
                    break;

                case 2: // Links
                    if (cursorCol > 0) {
                        cursorCol--;
                    }
                    // Forcing column 6 on row 5 keeps Left off the name box: from column 7 the
                    // cursor moves to 6, and from column 6 it stays at 6.
                    if (cursorRow == 5) {
                        cursorCol = 6;
                    }
                    break;

                case 5: // Rechts
                    if (cursorCol < 7) {
                        cursorCol++;
                    }
                    break;

                case 6: // Runter
                    if (cursorRow < 5) {
                        cursorRow++;
                    }
                    // Entering row 5 from a column below 6 snaps the cursor to the delete cell,
                    // while columns 6 and 7 keep their place.
                    if (cursorRow == 5 && cursorCol < 6) {
                        cursorCol = 6;
                    }
                    break;

                case 8: // Fire
                    if (cursorRow < 5) {
                        // Characters typed beyond the tenth are ignored; earlier ones are kept.
                        if (typedName.length() < 10) {
                            typedName = typedName + characters[cursorRow * 8 + cursorCol];
                        }
                        break;
                    }
                    // Entweder x
                    if (cursorCol == 6) {
                        if (typedName.length() > 0) {
                            typedName = typedName.substring(0, typedName.length() - 1);
                        }
                        break;
                    }
                    // oder OK
                    if (typedName.length() == 0) {
                        typedName = "NONAME";
                    }
                    midlet.game.league.userTeamName = typedName;
                    midlet.game.userTeam.name = midlet.game.league.userTeamName;
                    // The user team's slot in teamNames is (level - 1) * 18, so level 1 writes
                    // index 0 and level 2 writes index 18.
                    midlet.game.league.teamNames[(midlet.game.level - 1) * 18] = midlet.game.league.userTeamName;
                    midlet.C(-1);
                    break;
            }
        }
        repaint();
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.equals(backCommand)) {
            midlet.C(6);
        }
        if (command.equals(selectCommand)) {
            // Repeats the FIRE branch of keyPressed step for step, so any change to one belongs in
            // both.
            if (cursorRow < 5) {
                if (typedName.length() < 10) {
                    typedName = typedName + characters[cursorRow * 8 + cursorCol];
                }
            } else if (cursorCol == 6) {
                if (typedName.length() > 0) {
                    typedName = typedName.substring(0, typedName.length() - 1);
                }
            } else {
                if (typedName.length() == 0) {
                    typedName = "NONAME";
                }
                midlet.game.league.userTeamName = typedName;
                midlet.game.userTeam.name = midlet.game.league.userTeamName;
                midlet.game.league.teamNames[(midlet.game.level - 1) * 18] = midlet.game.league.userTeamName;
                midlet.C(-1);
            }
        }
        repaint();
    }
}
