/**
 * Holds six public ints copied unchanged from the constructor's index, x, y, facing, speed and
 * frame arguments.
 */
public class F
{
    public int I;
    public int Z;
    public int C;
    public int B;
    public int D;
    public int F;

    public F( int index, int x, int y, int facing, int speed, int frame )
    {
        this.I = index;
        this.Z = x;
        this.C = y;
        this.B = facing;
        this.D = speed;
	this.F = frame;
    }

}
