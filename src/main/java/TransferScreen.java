/*
 * Lists players for one of four transfer types (0 Kaufen, 1 Leihen, 2 Verkauf, 3 Verleih) and
 * applies the chosen deal to the selected player. The constructor fills items once from the
 * league. paint draws a three-row scrolling window with each player's priceFor value, and the
 * arrow actions move selected with wraparound. Confirming by fire, key 21 or the type's command
 * sets game.offeredPlayer, may change status, transferState, availability or game.money, and then
 * passes -1 to midlet.C. Back and key 22 pass 1.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TransferScreen extends Canvas implements CommandListener {

    public int selected = 0;
    public FuMaMidlet midlet;
    public int transferType;
    /**
     * Indexed by transferType, which must be 0 to 3. The label names both the confirm command and
     * the title.
     */
    public String[] labels = {"Kaufen", "Leihen", "Verkauf", "Verleih"};
    public int count = 0;
    public Vector items = null;
    public int scrollOffset = 0;
    public int visibleRows = 3;
    private Command buyCommand;
    private Command backCommand;

    public TransferScreen(FuMaMidlet midlet, int transferType) {
        System.out.println("scrTransferHandel started");
        this.midlet = midlet;
        this.transferType = transferType;
        // Types 2 and 3 list getActivePlayers. Types 0 and 1 call getAvailablePlayers with
        // transferType plus 2, so with 2 or 3.
        if (this.transferType > 1) {
            this.items = midlet.game.league.getActivePlayers();
        } else {
            this.items = midlet.game.league.getAvailablePlayers(this.transferType + 2);
        }
        this.count = this.items.size();
        // Command type 1 is Command.SCREEN. A transferType above 3 throws here.
        this.buyCommand = new Command(this.labels[this.transferType], 1, 1);
        this.backCommand = new Command("Zur\u00fcck", 1, 1);
        addCommand(this.buyCommand);
        addCommand(this.backCommand);
        setCommandListener(this);
    }

    protected final void paint(Graphics g) {
        int o = 0;
        Object item = null;
        g.setColor(0, 0, 204);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(102, 102, 255);
        g.fillRect(0, 20, getWidth(), 120);
        g.setColor(204, 204, 255);
        g.drawLine(0, 59, getWidth(), 59);
        g.drawLine(0, 99, getWidth(), 99);
        g.setColor(255, 255, 255);
        g.drawLine(0, 19, getWidth(), 19);
        g.drawLine(0, 139, getWidth(), 139);
        g.setColor(0);
        g.getFont();
        g.setFont(Font.getFont(0, 0, 8));
        // Once the selection reaches row 2, it stays in the bottom row. Example: selected 5 gives
        // offset 3, so rows 3 to 5 are drawn and the green bar sits at y (5-3)*40+20 = 100.
        if (this.selected >= this.visibleRows - 1) {
            this.scrollOffset = this.selected - this.visibleRows + 1;
        } else {
            this.scrollOffset = 0;
        }
        int maxVisible;
        // With three or fewer players every row fits, so all are drawn with no offset.
        if (this.count > this.visibleRows) {
            maxVisible = this.visibleRows + this.scrollOffset;
        } else {
            maxVisible = this.count;
            this.scrollOffset = 0;
        }
        g.setColor(48, 210, 48);
        g.fillRect(0, (this.selected - this.scrollOffset) * 40 + 20, getWidth(), 39);
        // Each entry takes 40 pixels below its row top. The name is at +3, the position is
        // right-aligned on the same line, the summary is at +16 and the price at +29. Anchor 20 is
        // TOP|LEFT, 24 is TOP|RIGHT and 17 is TOP|HCENTER.
        for (int i = this.scrollOffset; i < maxVisible; i++) {
            if (this.selected == i) {
                g.setColor(0);
            } else {
                g.setColor(16777215);
            }
            Player player = (Player) this.items.elementAt(i);
            g.drawString(player.displayName(), 3, (i - this.scrollOffset) * 40 + 23, 20);
            g.drawString(player.positionName(), getWidth() - 2, (i - this.scrollOffset) * 40 + 23, 24);
            g.drawString(player.summary(), 3, (i - this.scrollOffset) * 40 + 36, 20);
            g.drawString(new StringBuffer().append("Summe ").append(this.midlet.formatMoney(player.priceFor(this.transferType))).append(" EUR").toString(), 3, (i - this.scrollOffset) * 40 + 49, 20);
        }
        g.getFont();
        g.setFont(Font.getFont(0, 0, 8));
        g.setColor(16777215);
        g.drawString(new StringBuffer().append("- Transfer (").append(this.labels[this.transferType]).append(") -").toString(), getWidth() / 2, 5, 17);
    }

    protected final void keyPressed(int keyCode) {
        Object o = null;
        // Device-specific keys: 22 acts as back, 21 as fire
        if (keyCode == 22) {
            this.midlet.C(1);
        } else {
            int action = getGameAction(keyCode);
            if (keyCode == 21) {
                action = 8;
            }
            // Game actions 1 and 2 are UP and LEFT, 5 and 6 are RIGHT and DOWN, and 8 is FIRE.
            // Moving past either end wraps to the other end.
            switch (action) {
                case 1:
                case 2:
                    if (this.selected > 0) {
                        this.selected--;
                    } else {
                        this.selected = this.count - 1;
                    }
                    break;
                case 5:
                case 6:
                    if (this.selected < this.count - 1) {
                        this.selected++;
                    } else {
                        this.selected = 0;
                    }
                    break;
                case 8:
                    // When the list is empty no player is picked, but midlet.C(-1) still runs
                    // below.
                    if (this.count > 0) {
                        this.midlet.game.offeredPlayer = (Player) this.items.elementAt(this.selected);
                        switch (this.transferType) {
                            case 0:
                            case 1:
                                Player player = this.midlet.game.offeredPlayer;
                                // Buying charges buyPrice and sets status 0 only for a player
                                // whose status is above 1. Loaning in charges sellPrice and sets
                                // transferState 1 under the same status test; otherwise
                                // transferState falls back to 0.
                                if (this.transferType == 0) {
                                    player.transferState = 0;
                                    if (player.status > 1) {
                                        player.status = 0;
                                        this.midlet.game.money = this.midlet.game.money - player.buyPrice;
                                    }
                                } else if (player.status > 1) {
                                    player.transferState = 1;
                                    this.midlet.game.money = this.midlet.game.money - player.sellPrice;
                                    player.status = 0;
                                } else {
                                    player.transferState = 0;
                                }
                                break;
                            case 2:
                            case 3:
                                Player player2 = this.midlet.game.offeredPlayer;
                                if (this.transferType == 2) {
                                    player2.transferState = 2;
                                } else {
                                    player2.transferState = 3;
                                }
                                // Outgoing deals set transferState 2 or 3. When randomInt(2)
                                // returns 1, the player gets a window from this round to 1 plus
                                // randomInt(6) rounds later; otherwise both bounds are 0.
                                if (this.midlet.randomInt(2) == 1) {
                                    player2.availableFrom = this.midlet.game.league.round;
                                    player2.availableUntil = player2.availableFrom + this.midlet.randomInt(6) + 1;
                                } else {
                                    player2.availableFrom = 0;
                                    player2.availableUntil = 0;
                                }
                                break;
                        }
                    }
                    this.midlet.C(-1);
                    break;
            }
        }
        repaint();
    }

    /**
     * Repeats the fire branch of keyPressed step for step, so any change to the deal rules must be
     * made in both places.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c.equals(this.buyCommand)) {
            Object item = null;
            if (this.count > 0) {
                this.midlet.game.offeredPlayer = (Player) this.items.elementAt(this.selected);
                switch (this.transferType) {
                    case 0:
                    case 1:
                        Player player = this.midlet.game.offeredPlayer;
                        if (this.transferType == 0) {
                            player.transferState = 0;
                            if (player.status > 1) {
                                player.status = 0;
                                this.midlet.game.money = this.midlet.game.money - player.buyPrice;
                            }
                        } else if (player.status > 1) {
                            player.transferState = 1;
                            this.midlet.game.money = this.midlet.game.money - player.sellPrice;
                            player.status = 0;
                        } else {
                            player.transferState = 0;
                        }
                        break;
                    case 2:
                    case 3:
                        Player player2 = this.midlet.game.offeredPlayer;
                        if (this.transferType == 2) {
                            player2.transferState = 2;
                        } else {
                            player2.transferState = 3;
                        }
                        if (this.midlet.randomInt(2) == 1) {
                            player2.availableFrom = this.midlet.game.league.round;
                            player2.availableUntil = player2.availableFrom + this.midlet.randomInt(6) + 1;
                        } else {
                            player2.availableFrom = 0;
                            player2.availableUntil = 0;
                        }
                        break;
                }
            }
            this.midlet.C(-1);
        } else if (c.equals(this.backCommand)) {
            this.midlet.C(1);
        }
    }
}
