/*
 * Drives the game through GameDriver the way a player would, with one test for each job, and
 * checks the game and league fields that each job leaves behind. Every test begins on the first
 * matchday's main menu that startGame reaches. The helpers choose a player: ownPlayer picks one
 * from the user's squad, and marketPlayer picks a market player whose window is forced open.
 * transfer then walks from the Transfer menu through a submenu to that player's row. Where a
 * result must be fixed in advance, a test sets fields such as availableUntil, points or round
 * directly before it plays a match. Drawn text is read with texts() and checked by its position in
 * the list of drawn strings.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** One test for each job of the game, from its start through the screens a player uses. */
public class JobsTest extends GameDriver
{
    /**
     * Takes the first player from findPlayers for this position and status. Status 1 is a starter
     * and 0 is a bench player, as the substitute test shows. If nothing is found, elementAt( 0 )
     * throws and the test errors out.
     */
    private Player ownPlayer( int position, int status )
    {
	return ( Player )game.userTeam.findPlayers( position, status ).elementAt( 0 );
    }

    /** A market player whose window is open this matchday, as refreshTransferList draws them. */
    private Player marketPlayer()
    {
	// Takes the first player in league order with status 2. His window is set to run from this
	// round to two rounds later, so the transfer list shows him whatever window he was given at
	// the start.
	for ( int i = 0; i < league.players.size(); i++ )
	{
	    Player p = ( Player )league.players.elementAt( i );
	    if ( p.status == 2 )
	    {
		p.availableFrom = league.round;
		p.availableUntil = league.round + 2;
		return p;
	    }
	}
	// Reached only when no league player has status 2.
	throw new AssertionError( "no player on the market" );
    }

    private void transfer( String entry, Player p ) throws Exception
    {
	// The main menu's Transfer entry opens a submenu. Its entry (Kaufen, Leihen, Verkaufen or
	// Verleihen) opens the TransferScreen.
	choose( "Transfer" );
	waitFor( MenuScreen.class );
	choose( entry );
	TransferScreen t = waitFor( TransferScreen.class );
	// The player must be in the list, so the DOWN loop below has a row to stop on.
	assertTrue( t.items.contains( p ) );
	while ( t.items.elementAt( t.selected ) != p )
	{
	    key( Canvas.DOWN );
	}
	// FIRE carries out the transfer on the selected row, and the game goes back to a menu.
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
    }

    @Test
    public void startAGame() throws Exception
    {
	MenuScreen menu = ( MenuScreen )screen;
	assertEquals( "- 1. Spieltag -", menu.title );
	// The six entries that the other tests pick by name through choose.
	assertArrayEquals( new String[] { "Aufstellung", "Transfer", "Training", "Stadion", "Infos", "Spiel" },
	    menu.list );
    }

    @Test
    public void chooseTheTactic() throws Exception
    {
	choose( "Aufstellung" );
	waitFor( MenuScreen.class );
	choose( "Taktik" );
	// The screen opens on index 2. Two UPs move it 2 → 1 → 0, and the assertion below takes index
	// 0 as 3-5-2.
	assertEquals( 2, waitFor( FormationScreen.class ).formationIndex ); // the team's 4-4-2
	keys( Canvas.UP, 2 );
	key( Canvas.FIRE );
	assertEquals( "- Aufstellung -", waitFor( MenuScreen.class ).title );
	assertEquals( "3-5-2", game.userTeam.formationName );
	// Starters per position for 3-5-2, indexed by position. Index 0 is unused, then 1 keeper, 3, 5
	// and 2, which makes 11 in all. Position 3 is the midfield, the one the substitute test uses.
	int[] eleven = { 0, 1, 3, 5, 2 };
	for ( int position = 1; position <= 4; position++ )
	{
	    assertEquals( eleven[ position ], game.userTeam.findPlayers( position, 1 ).size() );
	}
    }

    @Test
    public void substitute() throws Exception
    {
	// A midfield starter and a midfield bench player, taken before the swap changes their status.
	Player starter = ownPlayer( 3, 1 );
	Player bench = ownPlayer( 3, 0 );
	choose( "Aufstellung" );
	waitFor( MenuScreen.class );
	choose( "Mittelfeld" );
	// FIRE on the first row picks the starter, and the PlayerListScreen then offers bench players.
	// A second FIRE brings in the first of them, so the two players swap status.
	assertEquals( starter, waitFor( SubstitutionScreen.class ).players.elementAt( 0 ) );
	key( Canvas.FIRE );
	assertEquals( bench, waitFor( PlayerListScreen.class ).players.elementAt( 0 ) );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	assertEquals( 0, starter.status );
	assertEquals( 1, bench.status );
	bench.status = 0; // injured, as a match leaves him: his place stays empty
	bench.suspension = 2;
	// A snapshot of every player's status. It shows that filling the empty place changes exactly
	// one player.
	int[] status = new int[ league.players.size() ];
	for ( int i = 0; i < status.length; i++ )
	{
	    status[ i ] = ( ( Player )league.players.elementAt( i ) ).status;
	}
	choose( "Mittelfeld" );
	waitFor( SubstitutionScreen.class );
	key( Canvas.UP ); // the last row: <leer>
	key( Canvas.FIRE );
	Player in = ( Player )waitFor( PlayerListScreen.class ).players.elementAt( 0 );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	// Only the player who came in should go from bench to starter, and every other status must
	// stay as it was.
	status[ league.players.indexOf( in ) ] = 1;
	for ( int i = 0; i < status.length; i++ )
	{
	    assertEquals( status[ i ], ( ( Player )league.players.elementAt( i ) ).status );
	}
    }

    @Test
    public void buyAPlayer() throws Exception
    {
	Player p = marketPlayer();
	transfer( "Kaufen", p );
	// A bought player joins the bench with transferState 0. The price is taken from the 1,000,000
	// the game starts with.
	assertEquals( 0, p.status );
	assertEquals( 0, p.transferState );
	assertEquals( 1000000 - p.buyPrice, game.money );
	assertTrue( game.userTeam.findPlayers( p.position, 0 ).contains( p ) );
    }

    @Test
    public void loanAPlayerIn() throws Exception
    {
	Player p = marketPlayer();
	transfer( "Leihen", p );
	assertEquals( 0, p.status );
	// A loan gives transferState 1, and it costs sellPrice rather than buyPrice.
	assertEquals( 1, p.transferState );
	assertEquals( 1000000 - p.sellPrice, game.money );
    }

    @Test
    public void sellAPlayer() throws Exception
    {
	Player p = ownPlayer( 4, 0 );
	transfer( "Verkaufen", p );
	assertEquals( 2, p.transferState );
	// Listing gives transferState 2. The window is either none (availableUntil 0) or starts at
	// round 1 and ends between rounds 2 and 7.
	assertTrue( p.availableUntil == 0 || p.availableFrom == 1 && p.availableUntil > 1 && p.availableUntil <= 7 );
	// Setting the window to end now makes the offer arrive right after this match.
	p.availableUntil = league.round; // the window ends with this matchday
	playMatch();
	// FIRE leaves the result screen. The next MessageScreen must be the offer for the listed
	// player.
	key( Canvas.FIRE );
	MessageScreen offer = waitFor( MessageScreen.class );
	assertEquals( "Transfer", offer.lines[ 0 ] );
	assertEquals( p, game.offeredPlayer );
	int money = game.money;
	key( Canvas.FIRE ); // Ja
	waitFor( MenuScreen.class );
	assertEquals( money + game.offer, game.money );
	// The offer lies between 70 % and 99 % of buyPrice, in integer division. For example, a
	// buyPrice of 200000 allows 140000 up to 198000.
	assertTrue( game.offer >= p.buyPrice * 70 / 100 && game.offer <= p.buyPrice * 99 / 100 );
	assertEquals( 2, p.status );
	// Once sold, the player goes back to the market with status 2 and leaves the active players.
	assertFalse( league.getActivePlayers().contains( p ) );
    }

    @Test
    public void loanAPlayerOut() throws Exception
    {
	Player p = ownPlayer( 4, 0 );
	transfer( "Verleihen", p );
	assertEquals( 3, p.transferState );
	p.availableUntil = league.round;
	playMatch();
	key( Canvas.FIRE );
	waitFor( MessageScreen.class );
	key( Canvas.FIRE ); // Ja
	waitFor( MenuScreen.class );
	// For a loan out, the offer range comes from sellPrice instead of buyPrice.
	assertTrue( game.offer >= p.sellPrice * 70 / 100 && game.offer <= p.sellPrice * 99 / 100 );
	assertEquals( 2, p.status );
	// Round 17 is the winter break. The match played in that round ends the loan, which brings the
	// player back to the bench with transferState 0.
	league.round = 17; // back at the winter break
	playMatch();
	assertEquals( 0, p.status );
	assertEquals( 0, p.transferState );
    }

    @Test
    public void setTheTraining() throws Exception
    {
	choose( "Training" );
	waitFor( SquadScreen.class );
	// Each RIGHT raises the selected value by one. DOWN moves from intensity to the attack row.
	keys( Canvas.RIGHT, 7 ); // intensity 33 -> 40
	key( Canvas.DOWN );
	keys( Canvas.RIGHT, 3 ); // attack 47 -> 50
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	// Index 5 holds the intensity, and index 4 holds the attack value that was raised.
	assertArrayEquals( new int[] { 0, 47, 47, 47, 50, 40 }, game.userTeam.training );
	Player p = ownPlayer( 4, 1 );
	playMatch();
	// One match adds intensity × attack / 100 = 20 to a starting forward's trainingCount. It adds
	// intensity × (94 − attack) / 100 = 40 × 44 / 100 = 17 to his matchCount, with integer
	// division.
	assertEquals( 40 * 50 / 100, p.trainingCount );
	assertEquals( 40 * ( 94 - 50 ) / 100, p.matchCount );
    }

    @Test
    public void setTicketPrices() throws Exception
    {
	choose( "Stadion" );
	waitFor( MenuScreen.class );
	choose( "Preise" );
	waitFor( ListScreen.class );
	// RIGHT and LEFT change the first two prices, and the third price is left untouched.
	keys( Canvas.RIGHT, 5 );
	key( Canvas.DOWN );
	keys( Canvas.LEFT, 2 );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	assertArrayEquals( new int[] { 15, 18, 50 }, game.prices );
    }

    @Test
    public void expandTheStadium() throws Exception
    {
	choose( "Stadion" );
	waitFor( MenuScreen.class );
	choose( "Sitzpl\u00E4tze" );
	waitFor( SeatScreen.class );
	// Two UPs order two upgrade steps. The cost is 2 × 200000 + 50000, which leaves 550000 of the
	// starting 1,000,000.
	keys( Canvas.UP, 2 );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	assertEquals( 2, game.upgrades[ 1 ] );
	assertEquals( 1000000 - 2 * 200000 - 50000, game.money );
    }

    @Test
    public void seeTheTable() throws Exception
    {
	( ( Team )league.teams.elementAt( 7 ) ).points = 9;
	( ( Team )league.teams.elementAt( 0 ) ).points = 4;
	// Team 7, with 9 points, should top the table. Team 0, which the assertion takes to be the
	// user's team, should come second with 4.
	choose( "Infos" );
	waitFor( MenuScreen.class );
	choose( "Tabelle" );
	waitFor( InfoMenuScreen.class );
	// Each row draws three strings. The team name sits at index 1 of the row and the points at
	// index 2, so the second row's name is at index 4.
	List< String > page = texts();
	assertEquals( ( ( Team )league.teams.elementAt( 7 ) ).name, page.get( 1 ) );
	assertEquals( "9 P.", page.get( 2 ) );
	assertEquals( game.userTeam.name, page.get( 4 ) );
	Set< String > names = new HashSet< String >();
	// Three pages of six rows, with DOWN turning the page. Eighteen different names show that
	// every team appears exactly once.
	for ( int i = 0; i < 3; i++ )
	{
	    page = texts();
	    for ( int row = 0; row < 6; row++ )
	    {
		names.add( page.get( row * 3 + 1 ) );
	    }
	    key( Canvas.DOWN );
	}
	assertEquals( 18, names.size() );
    }

    @Test
    public void seeTheFinances() throws Exception
    {
	playMatchToMenu();
	choose( "Infos" );
	waitFor( MenuScreen.class );
	choose( "Finanzen" );
	waitFor( FinanceScreen.class );
	List< String > lines = texts();
	assertTrue( lines.contains( "Eintritt: " + midlet.formatMoney( league.gateIncome ) ) );
	// The sponsor money is a fixed 150.000 per matchday, the same 150000 that playAMatchday adds.
	assertTrue( lines.contains( "Sponsoren: 150.000" ) );
	assertTrue( lines.contains( "Gehalt: " + midlet.formatMoney( game.userTeam.totalSalary ) ) );
	assertTrue( lines.contains( midlet.formatMoney( game.money ) + " Euro" ) );
    }

    @Test
    public void seeTheFixtures() throws Exception
    {
	choose( "Infos" );
	waitFor( MenuScreen.class );
	choose( "Paarungen" );
	waitFor( ListScreen.class );
	Set< String > teams = new HashSet< String >();
	// Three fixtures per page, each drawn as "home :", away and a third line. Three pages of three
	// matches make nine matches and eighteen different teams.
	for ( int page = 0; page < 3; page++ )
	{
	    List< String > lines = texts();
	    for ( int i = 0; i < 3; i++ )
	    {
		Match m = ( Match )league.matches.elementAt( page * 3 + i );
		assertEquals( ( ( Team )league.teams.elementAt( m.homeTeam ) ).name + " :", lines.get( i * 3 ) );
		assertEquals( ( ( Team )league.teams.elementAt( m.awayTeam ) ).name, lines.get( i * 3 + 1 ) );
		teams.add( lines.get( i * 3 + 1 ) );
		teams.add( lines.get( i * 3 ) );
	    }
	    key( Canvas.DOWN );
	}
	assertEquals( 18, teams.size() );
    }

    @Test
    public void seeTeamStrengths() throws Exception
    {
	choose( "Infos" );
	waitFor( MenuScreen.class );
	choose( "Teamst\u00E4rken" );
	waitFor( InfoMenuScreen.class );
	int previous = Integer.MAX_VALUE;
	for ( int page = 0; page < 3; page++ )
	{
	    List< String > lines = texts();
	    for ( int row = 0; row < 6; row++ )
	    {
		// The strength is the third string of each row. It must never rise, even across pages, so
		// the list is sorted from strongest down.
		int strength = Integer.parseInt( lines.get( row * 3 + 2 ) );
		assertTrue( strength <= previous );
		previous = strength;
	    }
	    key( Canvas.DOWN );
	}
    }

    private int pointsOf( String name )
    {
	// Finds a team's points by its name among the 18 teams, and fails the test on an unknown name.
	for ( int i = 0; i < 18; i++ )
	{
	    Team t = ( Team )league.teams.elementAt( i );
	    if ( t.name.equals( name ) )
	    {
		return t.points;
	    }
	}
	throw new AssertionError( name );
    }

    @Test
    public void seeTheResults() throws Exception
    {
	playMatchToMenu();
	choose( "Infos" );
	waitFor( MenuScreen.class );
	choose( "Ergebnisse" );
	waitFor( ListScreen.class );
	Set< String > teams = new HashSet< String >();
	for ( int page = 0; page < 3; page++ )
	{
	    List< String > lines = texts();
	    for ( int i = 0; i < 3; i++ )
	    {
		// The home line ends in " :", which is stripped off. The score reads "home : away", and
		// the goal difference gives 3, 1 or 0 points.
		String home = lines.get( i * 3 ).replace( " :", "" );
		String away = lines.get( i * 3 + 1 );
		String[] score = lines.get( i * 3 + 2 ).split( " : " );
		int goals = Integer.parseInt( score[ 0 ] ) - Integer.parseInt( score[ 1 ] );
		// one matchday played: the points are those of this result
		assertEquals( goals > 0 ? 3 : goals == 0 ? 1 : 0, pointsOf( home ) );
		assertEquals( goals < 0 ? 3 : goals == 0 ? 1 : 0, pointsOf( away ) );
		teams.add( home );
		teams.add( away );
	    }
	    key( Canvas.DOWN );
	}
	assertEquals( 18, teams.size() );
    }

    @Test
    public void playAMatchday() throws Exception
    {
	int money = game.money;
	ResultScreen result = playMatch();
	assertTrue( texts().contains( "- Endstand -" ) );
	String[] score = result.score.split( " : " );
	int goals = Integer.parseInt( score[ 0 ] ) - Integer.parseInt( score[ 1 ] ); // at home on matchday 1
	assertEquals( goals > 0 ? 3 : goals == 0 ? 1 : 0, game.userTeam.points );
	// One matchday's money is gate income plus the 150000 sponsor money, minus the squad's total
	// salary.
	assertEquals( money + league.gateIncome + 150000 - game.userTeam.totalSalary, game.money );
	assertEquals( "- 2. Spieltag -", ( ( MenuScreen )leaveResult() ).title );
	assertEquals( 2, league.round );
    }

    @Test
    public void save() throws Exception
    {
	show( 6, MenuScreen.class ); // the soft button "Optionen"
	choose( "Speichern" );
	waitFor( MenuScreen.class );
	// After saving, the "fumadata" store holds one record of more than 1000 bytes.
	RecordStore store = RecordStore.openRecordStore( "fumadata", false );
	assertEquals( 1, store.getNumRecords() );
	assertTrue( store.getRecordSize( 1 ) > 1000 );
	store.deleteRecord( 1 );
	store.addRecord( new byte[ 1 ], 0, 1 ); // a store without record 1: the write fails
	store.closeRecordStore();
	show( 6, MenuScreen.class );
	choose( "Speichern" );
	// The failed write shows an error message instead of returning straight to the menu.
	assertEquals( "Speicherfehler!", waitFor( MessageScreen.class ).lines[ 0 ] );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
    }

    @Test
    public void load() throws Exception
    {
	playMatchToMenu();
	int money = game.money;
	Vector fixtures = new Vector();
	// The first nine fixtures, as the two team indexes of each match, taken on matchday 2 before
	// saving.
	for ( int i = 0; i < 9; i++ )
	{
	    Match m = ( Match )league.matches.elementAt( i );
	    fixtures.addElement( m.homeTeam + "-" + m.awayTeam );
	}
	show( 6, MenuScreen.class ); // the soft button "Optionen"
	choose( "Speichern" );
	waitFor( MenuScreen.class );
	playMatchToMenu();
	show( 6, MenuScreen.class ); // the soft button "Optionen"
	choose( "Laden" );
	// Loading brings back the round, the money and the fixtures as they were saved, undoing the
	// match played after the save.
	assertEquals( "- 2. Spieltag -", waitFor( MenuScreen.class ).title );
	assertEquals( money, game.money );
	for ( int i = 0; i < 9; i++ )
	{
	    Match m = ( Match )league.matches.elementAt( i );
	    assertEquals( fixtures.elementAt( i ), m.homeTeam + "-" + m.awayTeam );
	}
    }

    @Test
    public void renameTheTeam() throws Exception
    {
	show( 6, MenuScreen.class ); // the soft button "Optionen"
	choose( "Teamname \u00E4ndern" );
	waitFor( NameEditScreen.class );
	// FIRE types the letter under the cursor. The RIGHT and DOWN moves that follow reach B and
	// then OK.
	key( Canvas.FIRE ); // A
	key( Canvas.RIGHT );
	key( Canvas.FIRE ); // B
	keys( Canvas.DOWN, 5 );
	key( Canvas.RIGHT );
	key( Canvas.FIRE ); // OK
	waitFor( MenuScreen.class );
	assertEquals( "AB", game.userTeam.getDisplayName() );
	// Slot 36 of teamNames holds the user's team name, and the new name is written there as well.
	assertEquals( "AB", league.teamNames[ 36 ] );
	choose( "Infos" );
	waitFor( MenuScreen.class );
	choose( "Tabelle" );
	waitFor( InfoMenuScreen.class );
	assertTrue( texts().contains( "AB" ) );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
	playMatchToMenu();
	// After the next match, the new name also appears as the first entry of firstLineNames.
	assertEquals( "AB", league.firstLineNames[ 0 ] );
    }

    @Test
    public void quit() throws Exception
    {
	show( 6, MenuScreen.class ); // the soft button "Optionen"
	choose( "Spiel beenden" );
	// Quitting shows the IntroScreen with screenType 1, and then the MIDlet itself ends.
	assertEquals( 1, waitFor( IntroScreen.class ).screenType );
	waitForEnd();
    }
}
