import java.util.Calendar;
import java.util.Date;

public class GameState
{
    public int division;
    public int money;
    public int season;

    /**
     * One entry per seat class. ticketsSold and ticketSteps must keep the same length and order.
     */
    public int[] ticketPrices = new int[] { 8000, 4000, 1000 };

    public int[] ticketsSold = new int[] { 0, 0, 0 };
    public int[] ticketSteps = new int[] { 10, 20, 50 };


    /**
     * Indexed by division. Entry 0 pads the array so divisions 1..3 index it directly.
     */
    public int[] prizeMoney = new int[] { 0, 500000, 300000, 150000 };

    public FuMaMidlet midlet = null;

    public League league = null;

    public Team userTeam = null;

    public Player offeredPlayer = null;
    public Player injuredPlayer = null;

    public int offer = 0;

    public GameState( FuMaMidlet midlet )
    {
	this.midlet = midlet;

	// The calendar year read here is overwritten by the next assignment, so the season always
	// starts at 1.
	Calendar cal = Calendar.getInstance();
        cal.setTime( new Date() );
	season = cal.get( Calendar.YEAR );

	season = 1;

	division = 3;

	money = 1000000;

	league = new League( this );        

	// The user's team is whatever League stored first in Z, so League must fill Z before this
	// constructor returns.
	userTeam = ( Team )league.Z.elementAt( 0 );    }

}
