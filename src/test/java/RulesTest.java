/*
 * Checks the rules behind the jobs by setting game and league fields directly, then playing a
 * match or sending menu codes through midlet.C and reading the fields again. seasonEnd fixes the
 * final table by points and plays matchday 34. startAtLevel first moves the user's name into a
 * league level's block of names. Two tests build a MatchScreen by hand to check figure movement
 * and the pause after a move. state() writes the game, league, team and player fields into one
 * string, so a save and a later load can be compared as a whole.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The rules the jobs rest on: season end, winter break, offers, injuries, guards, money, saving. */
public class RulesTest extends GameDriver
{
    private Team team( int n )
    {
	return ( Team )league.teams.elementAt( n );
    }

    private Player ownPlayer( int position, int status )
    {
	return ( Player )game.userTeam.findPlayers( position, status ).elementAt( 0 );
    }

    /** Puts the user's team into a league level, its name in slot 0 of that level's block. */
    private void startAtLevel( int level )
    {
	// teamNames keeps 18 names per level, starting at (level − 1) × 18. Slot 36 holds the user's
	// name. For level 1, the name in slot 0 swaps places with the user's name in slot 36.
	league.teamNames[ 36 ] = league.teamNames[ ( level - 1 ) * 18 ];
	league.teamNames[ ( level - 1 ) * 18 ] = league.userTeamName;
	game.level = level;
	league.setTeamNames();
    }

    /** Plays matchday 34 with the user's team at this place of the table, up to the season message. */
    private MessageScreen seasonEnd( int place ) throws Exception
    {
	// A message left on screen by the previous season end is dismissed first, so playMatch starts
	// from the menu.
	if ( screen instanceof MessageScreen ) // the last season's message
	{
	    key( Canvas.FIRE );
	    waitFor( MenuScreen.class );
	}
	for ( int n = 0; n < 18; n++ )
	{
	    // Team 0 is the user's team and gets 500 points. Teams before the wanted place get 1000 +
	    // n and the rest get −1000 + n. For place 4, teams 1 to 3 hold 1001 to 1003, so the user
	    // ends fourth. No single match can change that order.
	    team( n ).points = n == 0 ? 500 : n < place ? 1000 + n : -1000 + n;
	}
	league.round = 34;
	playMatch();
	// standingsOrder lists team indexes by place, so the user's index 0 must stand at the wanted
	// place.
	assertEquals( 0, league.standingsOrder[ place - 1 ] );
	return ( MessageScreen )leaveResult();
    }

    @Test
    public void seasonEndPromotesAndCrownsTheChampion() throws Exception
    {
	MessageScreen message = seasonEnd( 4 );
	assertEquals( "Aufstieg!", message.lines[ 0 ] );
	assertEquals( "2. Liga aufgestiegen!", message.lines[ 3 ] );
	assertEquals( 2, game.level );
	// The promoted user's name moves to slot 18, the first slot of the second level's block. The
	// other teams take the names of that block.
	assertEquals( league.userTeamName, league.teamNames[ 18 ] );
	for ( int n = 1; n < 18; n++ )
	{
	    assertEquals( league.teamNames[ 18 + n ], team( n ).name );
	}
	// A second promotion brings the team to level 1. First place there makes it champion, and the
	// level stays at 1.
	assertEquals( "Aufstieg!", seasonEnd( 1 ).lines[ 0 ] );
	assertEquals( 1, game.level );
	assertEquals( league.userTeamName, league.teamNames[ 0 ] );
	assertEquals( "Meister", seasonEnd( 1 ).lines[ 0 ] );
	assertEquals( 1, game.level );
	// a new season starts at matchday 1 with no points
	assertEquals( 4, game.season );
	assertEquals( 1, league.round );
	for ( int n = 0; n < 18; n++ )
	{
	    assertEquals( 0, team( n ).points );
	}
    }

    @Test
    public void seasonEndRelegatesTheLastPlacedTeam() throws Exception
    {
	startAtLevel( 1 );
	String[] before = league.teamNames.clone();
	// Last place in level 1 relegates the team.
	assertEquals( "Abstieg!", seasonEnd( 18 ).lines[ 0 ] );
	assertEquals( 2, game.level );
	// the user's team stands, under its own name, in slot 0 of the second league's block
	assertEquals( "FC Kickers", league.teamNames[ 18 ] );
	assertEquals( "FC Kickers", game.userTeam.getDisplayName() );
	String[] relegated = new String[ 18 ];
	// The last three places are relegated. Their slots must get new names, and every other slot
	// keeps its old one.
	for ( int place = 15; place < 18; place++ )
	{
	    relegated[ league.standingsOrder[ place ] ] = before[ league.standingsOrder[ place ] ];
	}
	for ( int slot = 0; slot < 18; slot++ )
	{
	    if ( relegated[ slot ] == null )
	    {
		assertEquals( before[ slot ], league.teamNames[ slot ] );
	    }
	    else
	    {
		assertFalse( relegated[ slot ].equals( league.teamNames[ slot ] ) );
	    }
	}
	// The third level's block is untouched. Sorting both arrays then shows that names were only
	// moved around, with none lost or doubled.
	assertArrayEquals( Arrays.copyOfRange( before, 36, 54 ), Arrays.copyOfRange( league.teamNames, 36, 54 ) );
	String[] all = league.teamNames.clone();
	Arrays.sort( before );
	Arrays.sort( all );
	assertArrayEquals( before, all );

	// Another relegation puts the user's name in slot 36 again, at level 3.
	assertEquals( "Abstieg!", seasonEnd( 18 ).lines[ 0 ] );
	assertEquals( 3, game.level );
	assertEquals( "FC Kickers", league.teamNames[ 36 ] );
	all = league.teamNames.clone();
	Arrays.sort( all );
	assertArrayEquals( before, all );
    }

    @Test
    public void seasonEndAtLevelThreeGivesSponsorHelpOrEndsPlainly() throws Exception
    {
	game.money = 5;
	// At level 3, 16th place with almost no money brings sponsor help, which sets the money to
	// 1000000. There is no relegation below level 3.
	MessageScreen message = seasonEnd( 16 );
	assertEquals( "Sponsorenhilfe!", message.lines[ 0 ] );
	assertEquals( 1000000, game.money );
	assertEquals( 3, game.level );
	// A middle place ends the season with just a message, and the season count goes up to 3.
	message = seasonEnd( 10 );
	assertEquals( "Saisonende", message.lines[ 0 ] );
	assertEquals( "Platz: 10", message.lines[ 1 ] );
	assertEquals( 3, game.level );
	assertEquals( 3, game.season );
    }

    @Test
    public void winterBreakEndsLoansAndAppliesTraining() throws Exception
    {
	Player loanedOut = ownPlayer( 4, 0 ); // taken before loanedIn joins the squad
	Player loanedIn = null;
	// The first market player, the one with status 2, is treated as loaned in.
	for ( int i = 0; loanedIn == null; i++ )
	{
	    Player p = ( Player )league.players.elementAt( i );
	    loanedIn = p.status == 2 ? p : null;
	}
	loanedIn.status = 0;
	loanedIn.transferState = 1;
	loanedOut.status = 2;
	loanedOut.transferState = 3;
	Player trained = ownPlayer( 2, 1 );
	trained.trainingCount = 450; // +15 in this match makes 465: technique +2
	trained.matchCount = 50; // +15 makes 65, under 100: strength -1
	int technique = trained.technique;
	int strength = trained.strength;
	// Round 17 makes this match the one before the winter break.
	league.round = 17;
	playMatch();
	// Both loans are reversed: the loaned-in player goes back to the market, and the loaned-out
	// player rejoins the squad.
	assertEquals( 2, loanedIn.status );
	assertEquals( 0, loanedIn.transferState );
	assertEquals( 0, loanedOut.status );
	assertEquals( 0, loanedOut.transferState );
	assertEquals( technique + 2, trained.technique );
	assertEquals( strength - 1, trained.strength );
	assertEquals( 0, trained.trainingCount );
	assertEquals( "Winterpause", ( ( MessageScreen )leaveResult() ).lines[ 0 ] );
	assertEquals( 18, league.round );
    }

    @Test
    public void offerComesWhenTheWindowEndsAndNeinRelistsOrClears() throws Exception
    {
	// Listed for a loan out with a window from round 1 to 2, so the offer comes after the second
	// match.
	Player listed = ownPlayer( 4, 0 );
	listed.transferState = 3;
	listed.availableFrom = 1;
	listed.availableUntil = 2;
	playMatchToMenu();
	playMatch();
	key( Canvas.FIRE );
	assertEquals( "Transfer", waitFor( MessageScreen.class ).lines[ 0 ] );
	assertTrue( game.offer >= listed.sellPrice * 70 / 100 && game.offer <= listed.sellPrice * 99 / 100 );
	int money = game.money;
	// Code 1002 is the Nein that the offer screen sends. Saying no keeps the money and the player.
	// He then gets either no window or a new one that starts at round 3 and ends after it, no
	// later than round 9.
	show( 1002, MenuScreen.class ); // Nein
	assertEquals( money, game.money );
	assertEquals( 0, listed.status );
	assertTrue( listed.availableFrom == 0 && listed.availableUntil == 0 || listed.availableFrom == 3
	    && listed.availableUntil > 3 && listed.availableUntil <= 9 );
    }

    @Test
    public void injuryNoticeNamesTheLeastFitPlayer() throws Exception
    {
	midlet.random = new Random()
	{
	    public int nextInt()
	    {
		return 5; // the injury draw hits, and 1 + 5 matchdays out
	    }
	};
	playMatch();
	Player injured = game.injuredPlayer;
	// The suspension of 6 matches the "6 Spiel-" line in the notice.
	assertEquals( 6, injured.suspension );
	assertEquals( 0, injured.status );
	// The injured player keeps status 0 but is no longer returned among his position's bench
	// players.
	assertFalse( game.userTeam.findPlayers( injured.position, 0 ).contains( injured ) );
	for ( int i = 0; i < league.players.size(); i++ )
	{
	    Player p = ( Player )league.players.elementAt( i );
	    // Every player not on the market is at least as fit as the injured player.
	    assertTrue( p.status == 2 || p.condition >= injured.condition );
	}
	key( Canvas.FIRE );
	MessageScreen notice = waitFor( MessageScreen.class );
	assertEquals( "Verletzung!", notice.lines[ 0 ] );
	assertEquals( injured.name, notice.lines[ 2 ] );
	assertEquals( "und kann 6 Spiel-", notice.lines[ 4 ] );
	// Showing the notice clears injuredPlayer.
	assertNull( game.injuredPlayer );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
    }

    @Test
    public void guardsStopBuyingWithoutMoneyAndSellingBelowFifteen() throws Exception
    {
	game.money = 0;
	// With no money, codes 200 and 303 both show the Finanznot message instead of their screens.
	assertEquals( "Finanznot!", show( 200, MessageScreen.class ).lines[ 0 ] );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	assertEquals( "Finanznot!", show( 303, MessageScreen.class ).lines[ 0 ] );
	game.money = 1;
	show( 201, TransferScreen.class );
	// Marking two squad players for sale leaves 15 active players, and code 202 still opens its
	// list.
	ownPlayer( 4, 0 ).transferState = 2;
	ownPlayer( 3, 0 ).transferState = 2;
	assertEquals( 15, league.countActivePlayers() );
	show( 202, TransferScreen.class );
	ownPlayer( 2, 0 ).transferState = 2;
	// A third player marked for sale makes code 203 show Minimalkader instead.
	assertEquals( "Minimalkader!", show( 203, MessageScreen.class ).lines[ 0 ] );
    }

    @Test
    public void licenceLossEndsTheGame() throws Exception
    {
	// Money this far below zero makes the game take away the licence after the match.
	game.money = -3500000;
	playMatch();
	MessageScreen message = ( MessageScreen )leaveResult();
	assertEquals( "Lizenzentzug!", message.lines[ 0 ] );
	key( Canvas.FIRE ); // Spielende
	assertEquals( 1, waitFor( IntroScreen.class ).screenType );
	waitForEnd();
    }

    @Test
    public void matchdayMoneyHasGateIncomeOnlyAtHome() throws Exception
    {
	int salaries = 0;
	for ( int i = 0; i < league.players.size(); i++ )
	{
	    Player p = ( Player )league.players.elementAt( i );
	    // The squad's salaries are the sum over all players with status below 2. The total must
	    // match the team's totalSalary.
	    salaries += p.status < 2 ? p.salary : 0;
	}
	game.prices = new int[] { 1, 1, 1 }; // demand fills every place: 8000 + 4000 + 1000
	int money = game.money;
	playMatchToMenu();
	assertEquals( 13000, league.gateIncome );
	assertEquals( salaries, game.userTeam.totalSalary );
	assertEquals( money + 13000 + 150000 - salaries, game.money );
	money = game.money;
	// The second matchday is an away game, so there is no gate income, only sponsor money and
	// salaries.
	playMatchToMenu(); // away
	assertEquals( 0, league.gateIncome );
	assertEquals( money + 150000 - salaries, game.money );
	game.prices = new int[] { 100, 100, 200 }; // nobody pays that
	playMatchToMenu();
	assertEquals( 0, league.gateIncome );
    }

    @Test
    public void aFigureMovingOnlyUpOrDownReachesItsTarget() throws Exception
    {
	MatchScreen match = new MatchScreen( midlet );
	match.currentA = new Formation( 0, 0 );
	// The move's last formation, together with two single-figure Z lists, gives movement() one
	// figure to move.
	match.currentS = match.currentA.lines.size() - 1; // the move's last formation
	match.currentM = new Z();
	// The figure starts at 50 and has to reach 57 at the same x.
	match.currentM.I( 0, 100, 50, 0, 2, 0 );
	match.nextM = new Z();
	match.nextM.I( 0, 100, 57, 0, 2, 0 );
	int steps = 0;
	// movement() returns 1 while figures are still moving. The cap of 100 steps stops the loop if
	// the figure never arrives.
	while ( match.movement() == 1 && steps < 100 )
	{
	    steps++;
	}
	assertEquals( 57, ( ( F )match.currentM.I.elementAt( 0 ) ).C );
	assertEquals( 4, steps ); // 2 pixels a step: 52, 54, 56, 57
    }

    @Test
    public void thePauseAfterAMoveShowsThatMoveAndASkipThenEndsTheMatch() throws Exception
    {
	MatchScreen match = new MatchScreen( midlet );
	match.ereignisse = "10"; // a home goal, then a miss
	match.countE = 2;
	match.pos = 0;
	match.Startem();
	match.zuG = match.iMin;
	screen = match;
	match.startThread();
	// The wait is at most 2000 × 5 ms, until iTor reaches 2.
	for ( int i = 0; i < 2000 && match.iTor != 2; i++ ) // the move plays
	{
	    Thread.sleep( 5 );
	}
	Thread.sleep( 500 ); // inside the 2 s pause
	assertTrue( texts().contains( "Tor (Heim)!" ) );
	texts();
	assertEquals( 1, match.goalsG );
	// During the pause every figure stands at the position of the move that was just played.
	for ( int i = 0; i < match.currentM.I.size(); i++ )
	{
	    assertEquals( ( ( F )match.nextM.I.elementAt( i ) ).Z, ( ( F )match.currentM.I.elementAt( i ) ).Z );
	}
	match.iMin = 90; // the skip key during the pause
	waitFor( ResultScreen.class );
    }

    @Test
    public void stadiumGrowsAThousandPlacesAMatchdayWhileWeeksRemain() throws Exception
    {
	// One week of building is left in upgrade slot 2.
	game.upgrades[ 2 ] = 1;
	playMatchToMenu();
	// That week adds 1000 places and uses up the upgrade. The next matchday keeps 2000 places.
	assertEquals( 2000, game.capacity[ 2 ] );
	assertEquals( 0, game.upgrades[ 2 ] );
	playMatchToMenu();
	assertArrayEquals( new int[] { 8000, 4000, 2000 }, game.capacity );
    }

    @Test
    public void moneyIsWrittenWithDots() throws Exception
    {
	// formatMoney puts a dot before every group of three digits from the right and keeps the minus
	// sign.
	assertEquals( "0", midlet.formatMoney( 0 ) );
	assertEquals( "999", midlet.formatMoney( 999 ) );
	assertEquals( "1.000", midlet.formatMoney( 1000 ) );
	assertEquals( "150.000", midlet.formatMoney( 150000 ) );
	assertEquals( "1.234.567", midlet.formatMoney( 1234567 ) );
	assertEquals( "-3.000.001", midlet.formatMoney( -3000001 ) );
    }

    @Test
    public void anEmptyTeamNameBecomesNoname() throws Exception
    {
	// Code 602 opens the name editor directly.
	show( 602, NameEditScreen.class );
	key( Canvas.FIRE ); // A
	keys( Canvas.DOWN, 5 ); // x
	key( Canvas.FIRE );
	// FIRE on x after typing A deletes it, which leaves the typed name empty.
	assertEquals( "", ( ( NameEditScreen )screen ).typedName );
	key( Canvas.RIGHT );
	key( Canvas.FIRE ); // OK
	waitFor( MenuScreen.class );
	// An empty name becomes NONAME, both in the team and in slot 36.
	assertEquals( "NONAME", game.userTeam.name );
	assertEquals( "NONAME", league.teamNames[ 36 ] );
    }

    private String state() throws Exception
    {
	StringBuffer s = new StringBuffer();
	// state() joins the money, level, season, round, user name, capacity, upgrades, prices, every
	// team name, and each of the 18 teams' lineup, training, formation, points and goals.
	s.append( game.money + " " + game.level + " " + game.season + " " + league.round + league.userTeamName );
	s.append( Arrays.toString( game.capacity ) + Arrays.toString( game.upgrades ) + Arrays.toString( game.prices ) );
	s.append( Arrays.toString( league.teamNames ) );
	for ( int n = 0; n < 18; n++ )
	{
	    Team t = team( n );
	    s.append( t.name + Arrays.toString( t.lineup ) + Arrays.toString( t.training ) + t.formationName + t.points
		+ " " + t.goals );
	}
	for ( int i = 0; i < 37; i++ )
	{
	    // Every public field of each of the first 37 league players, read through reflection.
	    for ( Field f : Player.class.getFields() )
	    {
		s.append( f.getName() + "=" + f.get( league.players.elementAt( i ) ) + " " );
	    }
	}
	return s.toString();
    }

    @Test
    public void saveAndLoadRestoreTheWholeStateAndTheTeamStrength() throws Exception
    {
	playMatchToMenu();
	game.userTeam.setFormation( "4-3-3" );
	game.userTeam.training[ 3 ] = 60;
	game.upgrades[ 1 ] = 2;
	String saved = state();
	// Code 601 saves the state taken just before. The match and the changes that follow are then
	// undone when code 600 loads it.
	show( 601, MenuScreen.class );
	playMatchToMenu();
	game.userTeam.setFormation( "3-5-2" );
	game.prices[ 0 ] = 33;
	game.season = 5;
	league.teamNames[ 5 ] = "X";
	show( 600, MenuScreen.class );
	assertEquals( saved, state() );
	// the user's team plays with its formation: 4-3-3 counts the midfield twice
	int strength = game.userTeam.getMatchStrength( 1 );
	assertEquals( game.userTeam.getStrength() + 2 * game.userTeam.midfield, strength );
	game.userTeam.setFormation( "4-4-2" );
	strength = game.userTeam.getMatchStrength( 1 );
	// With 4-4-2, the defence value counts twice instead of the midfield.
	assertEquals( game.userTeam.getStrength() + 2 * game.userTeam.defence, strength );
    }
}
