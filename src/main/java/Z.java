/*
 * Builds F entries from six integers made non-negative, appends each to a list and keeps the
 * newest.
 */
import java.util.Vector;

public class Z {

    public Vector I = new Vector();
    public F last;

    public final void I(int index, int x, int y, int facing, int speed, int frame) {
        // Math.abs of Integer.MIN_VALUE stays negative, so only that input keeps its sign.
        this.last = new F(Math.abs(index), Math.abs(x), Math.abs(y), Math.abs(facing), Math.abs(speed), Math.abs(frame));
        this.I.addElement(this.last);
    }
}
