/**
 * Plain record of six ints. All are fixed by the constructor and stay public.
 */
public class F
{
    public int I;
    public int Z;
    public int C;
    public int B;
    public int D;
    public int F;

    public F( int id, int level, int count, int value, int limit, int weight )
    {
        this.I = id;
        this.Z = level;
        this.C = count;
        this.B = value;
        this.D = limit;
	this.F = weight;
    }

}
