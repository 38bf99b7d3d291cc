/**
 * One fixture of a matchday: the home and away team indexes into League.teams and the goals each
 * side scored. League.generateFixtures sets the sides and zeroes the goals, playRound counts them.
 */
public class Match
{
    public int homeTeam;
    public int awayTeam;
    public int homeGoals = 0;
    public int awayGoals = 0;

    public Match( int homeTeam, int awayTeam )
    {
	this.homeTeam = homeTeam;
	this.awayTeam = awayTeam;
    }

}
