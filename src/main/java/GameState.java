/*
 * Holds the career state that the midlet's screen dispatcher reads and changes. This covers
 * division level, money, the season counter, per-seat-class stadium arrays, the league with its
 * teams, and the two handoff fields offeredPlayer and injuredPlayer.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class GameState
{
    public int level;
    public int money;
    public int season;

    /**
     * One entry per seat class. upgrades and prices must keep the same length and order.
     */
    public int[] capacity = new int[] { 8000, 4000, 1000 };

    public int[] upgrades = new int[] { 0, 0, 0 };
    public int[] prices = new int[] { 10, 20, 50 };


    public int[] prizeMoney = new int[] { 0, 500000, 300000, 150000 };

    public FuMaMidlet midlet = null;

    public Random random = null;

    public League league = null;

    public Team userTeam = null;

    public Player offeredPlayer = null;
    public Player injuredPlayer = null;

    public int offer = 0;

    public GameState( FuMaMidlet midlet )
    {
	this.midlet = midlet;
	random = midlet.random;

	Calendar cal = Calendar.getInstance();
        cal.setTime( new Date() );
	season = cal.get( Calendar.YEAR );

	season = 1;

	level = 3;

	money = 1000000;

	league = new League( this );        

	// The user team is entry 0 of the league's teams, matching the 0 the midlet passes to
	// findTeamRank.
	userTeam = ( Team )league.teams.elementAt( 0 );    }

}
