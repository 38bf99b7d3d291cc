import java.util.Vector;

/**
 * Gathers F records in the order they are added; last always points to the newest one.
 */
public class Z {

    public Vector I = new Vector();
    public F last;

    public final void I(int points, int goals, int goalsAgainst, int wins, int losses, int draws) {
        // Every value is stored as its absolute value, so negative input is saved as positive.
        this.last = new F(Math.abs(points), Math.abs(goals), Math.abs(goalsAgainst), Math.abs(wins), Math.abs(losses), Math.abs(draws));
        this.I.addElement(this.last);
    }
}
