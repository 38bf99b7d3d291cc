/**
 * Stores an x,y pair set at construction, plus the integer fields rank, mark and selected.
 */
public class Position
{
    public int x;
    public int y;
    public int rank;
    public int mark;

    public int selected = 0;

    public Position( int x, int y )
    {
	this.x = x;
	this.y = y;
    }

}
