/**
 * Plain record of six ints. All are fixed by the constructor and stay public.
 */
public class Stats
{
    public int id;
    public int level;
    public int count;
    public int value;
    public int limit;
    public int weight;

    public Stats( int id, int level, int count, int value, int limit, int weight )
    {
        this.id = id;
        this.level = level;
        this.count = count;
        this.value = value;
        this.limit = limit;
	this.weight = weight;
    }

}
