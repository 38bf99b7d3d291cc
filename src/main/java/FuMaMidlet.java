/*
 * Runs the game as a MIDlet and routes screen changes through C, which turns an integer code into
 * a freshly built screen and makes it current. C first rewrites the requested code by rules:
 * squad-size and money guards, a pending injury, and licence loss under deep debt. It then
 * dispatches only if the code differs from currentScreen or is negative. Negative and unhandled
 * codes reach the default branch, which shows the message chosen by messageType once and otherwise
 * the matchday menu. randomInt and formatMoney serve offer amounts and message texts.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FuMaMidlet
    extends
    MIDlet
{
    public GameState game = null;

    public Random random = new Random();

    // pending message shown when falling back to the main menu
    public int messageType = 6;

    /**
     * Starts at -99, which no case uses, so the first call to C dispatches. Afterwards it holds
     * the last dispatched code and suppresses repeated requests for it.
     */
    public int currentScreen = -99;

    public Image logo = null;


    public FuMaMidlet()
    {
	game = new GameState( this );
    }

    protected final void startApp()
    {
	// A non-null current displayable means startApp is running again after a pause, so that screen
	// is restored instead of restarting the intro.
	Displayable cur = Display.getDisplay( this ).getCurrent();

	if ( cur == null )
	{
	    IntroScreen canvas = new IntroScreen( this, 0 );

	    Display.getDisplay( this ).setCurrent( canvas );

	    canvas.startThread();
	}

	else
	{
	    Display.getDisplay( this ).setCurrent( cur );
	}
    }

    protected final void pauseApp()
    {
    }

    protected final void destroyApp( boolean p0 )
    {
    }



    /**
     * Returns 0 to range minus 1, so randomInt(30) yields 0 to 29. range must be positive, since
     * zero makes the modulo throw ArithmeticException.
     */
    public final int randomInt( int range )
    {
	return Math.abs( random.nextInt() ) % range;
    }

    /**
     * Inserts a dot before the last three digits and, if the result is longer than seven
     * characters, before the last six digits, then restores the sign. Example: 1234567 becomes
     * 1234.567 and then 1.234.567. Values of up to three digits, such as ranks, pass through
     * unchanged.
     */
    public final String formatMoney( int m )
    {
	boolean negative = false;

	if ( m < 0 )
	{
	    negative = true;
	    m = Math.abs( m );
	}

	String s = String.valueOf( m );

	if ( s.length() > 3 )
	{
	    s = s.substring( 0, s.length() - 3 ) + "."
		+ s.substring( s.length() - 3, s.length() );
	}

	if ( s.length() > 7 )
	{
	    s = s.substring( 0, s.length() - 7 ) + "."
		+ s.substring( s.length() - 7, s.length() );
	}

	if ( negative == true )
	{
	    s = "-" + s;
	}

	return s;
    }

    public final void C( int screen )
    {
	InfoMenuScreen infoMenuScreenCanvas = null;

	MessageScreen messageScreen = null;

	String[] a = null;

	final String[] menuElements =
	{
	    "Aufstellung", "Transfer", "Training", "Stadion", "Infos", "Spiel"
	};

	// minimum squad size
	if ( game.league.countActivePlayers() < 15 )
	{
	    // Codes 202 and 203 become the 98 warning while fewer than 15 players are active.
	    if ( ( screen == 202 ) || ( screen == 203 ) )
	    {
		screen = 98;
	    }
	}


	// not enough money
	if ( game.money < 1 )
	{
	    // Codes 200, 201 and 301 to 303 become the 99 warning when money is below 1, so zero
	    // counts as broke.
	    if ( ( screen == 200 ) || ( screen == 201 ) || ( screen == 301 )
		|| ( screen == 302 ) || ( screen == 303 ) )
	    {
		screen = 99;
	    }
	}


	// A pending injury takes precedence over any negative code. Because 2000 is no longer
	// negative, the licence check below does not override it. Example: with screen -1, an injured
	// player and money of -4,000,000, the injury shows first. The next negative call then shows
	// the licence loss.
	if ( ( screen < 0 ) && ( game.injuredPlayer != null ) )
	{
	    screen = 2000;
	}


	// Setting currentScreen to 6 makes the change test below false, so a request for code 6 while
	// code 5 is current is ignored.
	if ( ( screen == 6 ) && ( currentScreen == 5 ) )
	{
	    currentScreen = screen;
	}


	// Debt beyond 3,000,000 redirects only negative requests, so explicit codes still dispatch
	// until the next fallback.
	if ( game.money < -3000000 )
	{
	    if ( screen < 0 )
	    {
		screen = 700;
	    }
	}


	// Repeating the current non-negative code does nothing; a negative code always rebuilds its
	// target.
	if ( ( currentScreen != screen ) || ( screen < 0 ) )
	{
	    currentScreen = screen;

	    switch ( screen )
	    {
		case 99:

		    a = new String[]
		    {
			"Finanznot!", "Du hast leider nicht",
			"genug Geld, um diese", "Aktion zu",
			"finanzieren!"
		    };

		    messageScreen = new MessageScreen( this, a, "", -1, "Weiter",
			-1 );

		    Display.getDisplay( this ).setCurrent( messageScreen );

		    break;

		case 98:

		    a = new String[]
		    {
			"Minimalkader!", "Es ist Dir unter-", "sagt den Kader",
			"zu verkleinern!"
		    };

		    messageScreen = new MessageScreen( this, a, "", -1, "Weiter",
			-1 );

		    Display.getDisplay( this ).setCurrent( messageScreen );

		    break;

		case 50:

		    ResultScreen detailScreen = new ResultScreen( this );

		    Display.getDisplay( this ).setCurrent( detailScreen );

		    break;

		case 603:

		    // intro

		    IntroScreen introCanvas = new IntroScreen( this, 1 );

		    Display.getDisplay( this ).setCurrent( introCanvas );

		    introCanvas.startThread();

		    break;

		case 602:

		    NameEditScreen renameCanvas = new NameEditScreen( this );

		    Display.getDisplay( this ).setCurrent( renameCanvas );

		    break;

		case 601:

		    SaveManager ss = new SaveManager( this );
		    // The two save-screen calls run in sequence, then show(-1) returns to the default
		    // screen.
		    // A failed save leaves a message for that screen.
		    if ( !ss.saveGame() )
		    {
			messageType = 8;
		    }
		    // The store is closed whether or not the save succeeded.
		    ss.closeStore();

		    ss = null;

		    C( -1 );

		    break;

		case 600:

		    SaveManager saveScreen = new SaveManager( this );
		    saveScreen.loadGame();
		    saveScreen.closeStore();

		    saveScreen = null;

		    // Fixtures are rebuilt from the loaded round, so loadGame must already have set
		    // league.round.
		    game.league.generateFixtures( game.league.round );

		    C( -1 );

		    break;

		case 504:

		    ListScreen listCanvas2 = new ListScreen( this, 1 );

		    Display.getDisplay( this ).setCurrent( listCanvas2 );

		    break;

		case 503:

		case 500:

		    // Codes 500 and 503 pass 0 and 3 to InfoMenuScreen.
		    infoMenuScreenCanvas = new InfoMenuScreen( this, screen - 500,
			"Men\u00FC", -1, "Zur\u00FCck", 4 );

		    Display.getDisplay( this ).setCurrent( infoMenuScreenCanvas );

		    break;

		case 502:

		    ListScreen listCanvas = new ListScreen( this, 0 );

		    Display.getDisplay( this ).setCurrent( listCanvas );

		    break;


		case 501:

		    FinanceScreen financeScreen = new FinanceScreen( this );

		    Display.getDisplay( this ).setCurrent( financeScreen );

		    break;


		case 100:

		    FormationScreen fs = new FormationScreen( this );

		    Display.getDisplay( this ).setCurrent( fs );

		    break;

		case 5:

		    MatchScreen ssc = new MatchScreen( this );

		    Display.getDisplay( this ).setCurrent( ssc );

		    ssc.startThread();

		    break;

		case 1000:

		    if ( game.offeredPlayer.transferState == 2 )
		    {
			// The offer is 70 to 99 percent of the buy price when transferState is 2, and of the
			// sell price otherwise. Example: randomInt(30) returns 10 and the price is 200,000, so
			// 80 * 200,000 / 100 = 160,000. The multiplication comes first, so the price times 99
			// must fit in an int.
			game.offer = ( 70 + randomInt( 30 ) )
			    * game.offeredPlayer.buyPrice / 100;
		    }

		    else
		    {
			game.offer = ( 70 + randomInt( 30 ) )
			    * game.offeredPlayer.sellPrice / 100;
                       }

		    a = new String[]
		    {
			"Transfer", "Angebot: " + formatMoney( game.offer ) + "E.",
			"Spieler: " + game.offeredPlayer.name + "!", "Annehmen?"
		    };

		    MessageScreen messageScreen2 = new MessageScreen( this, a, "Ja",
			1001, "Nein", 1002 );

		    Display.getDisplay( this ).setCurrent( messageScreen2 );

		    break;

		case 1001:

		    // Both branches set status 2; transferState goes from 2 to 0, or otherwise to 3. The
		    // offer is then credited.
		    if ( game.offeredPlayer.transferState == 2 )
		    {
			game.offeredPlayer.status = 2;
			game.offeredPlayer.transferState = 0;
		    }

		    else
		    {
			game.offeredPlayer.status = 2;
			game.offeredPlayer.transferState = 3;
		               }

		    // win money
		    game.money += game.offer;

		    // The matchday menu is built here directly, bypassing the default branch, so any
		    // pending messageType stays for the next fallback.
		    MenuScreen menuScreen3 = new MenuScreen( this, "- "
			+ game.league.round + ". Spieltag -", menuElements, "W\u00E4hlen", 0,
			"Optionen", 6, 0 );

		    Display.getDisplay( this ).setCurrent( menuScreen3 );

		    break;

		case 1002:

		    // offer declined
		    if ( randomInt( 2 ) == 1 )
		    {
			// again on transferlist for n weeks
			game.offeredPlayer.availableFrom = game.league.round;
			// Example: in round 10 with randomInt(6) returning 2, availableUntil becomes 13, so
			// the window spans 1 to 6 rounds.
			game.offeredPlayer.availableUntil = game.offeredPlayer.availableFrom + randomInt( 6 )
			    + 1;
		    }

		    else
		    {
			// clear information
			game.offeredPlayer.availableFrom = 0;
			game.offeredPlayer.availableUntil = 0;
		    }

		    MenuScreen menuScreen4 = new MenuScreen( this, "- "
			+ game.league.round + ". Spieltag -", menuElements, "W\u00E4hlen", 0,
			"Optionen", 6, 0 );

		    Display.getDisplay( this ).setCurrent( menuScreen4 );

		    break;


		case 111:

		case 112:

		case 113:

		case 114:


		    // Codes 111 to 114 pass 1 to 4 to PlayerListScreen, just as codes 101 to 104 below
		    // pass 1 to 4 to SubstitutionScreen.
		    PlayerListScreen playerListScreen = new PlayerListScreen( this,
			screen - 110 );

		    Display.getDisplay( this ).setCurrent( playerListScreen );

		    break;


		case 101:

		case 102:

		case 103:

		case 104:

		    SubstitutionScreen positionScreen = new SubstitutionScreen( this,
			screen - 100 );

		    Display.getDisplay( this ).setCurrent( positionScreen );

		    break;

		case 999:

		    notifyDestroyed();

		    break;


		case 0:

		    String[] nMenuElements =
		    {
			"Taktik", "Torwart", "Abwehr", "Mittelfeld", "Angriff"
		    };

		    // Each submenu gets a base value as its last argument (100, 300, 500, 200, 600)
		    // matching the hundreds of the codes this method handles; the matchday menu gets 0.
		    MenuScreen menuScreen2 = new MenuScreen( this, "- Aufstellung -",
			nMenuElements, "W\u00E4hlen", 0, "Zur\u00FCck", -1, 100 );

		    Display.getDisplay( this ).setCurrent( menuScreen2 );

		    break;



		case 2:

		    SquadScreen squadCanvas = new SquadScreen( this );

		    Display.getDisplay( this ).setCurrent( squadCanvas );

		    break;

		case 3:

		    String[] stadiumElements =
		    {
			"Preise", "Stehpl\u00E4tze", "Sitzpl\u00E4tze", "VIP-Pl\u00E4tze"
		    };

		    MenuScreen stadiumMenuScreen = new MenuScreen( this, "- Stadion -",
			stadiumElements, "W\u00E4hlen", 0, "Zur\u00FCck", -1, 300 );

		    Display.getDisplay( this ).setCurrent( stadiumMenuScreen );

		    break;

		case 4:

		    String[] infoElements =
		    {
			"Tabelle", "Finanzen", "Paarungen", "Teamst\u00E4rken", "Ergebnisse"
		    };

		    MenuScreen infoMenuScreen = new MenuScreen( this, "- Infos -",
			infoElements, "W\u00E4hlen", 0, "Zur\u00FCck", -1, 500 );

		    Display.getDisplay( this ).setCurrent( infoMenuScreen );

		    break;

		case 301:

		case 302:

		case 303:

		    SeatScreen seatScreen = new SeatScreen( this, screen - 300 );

		    Display.getDisplay( this ).setCurrent( seatScreen );

		    break;

		case 300:

		    ListScreen listCanvas5 = new ListScreen( this, 2 );

		    Display.getDisplay( this ).setCurrent( listCanvas5 );

		    break;

		case 200:

		case 201:

		case 202:

		case 203:

		    TransferScreen transferCanvas = new TransferScreen( this,
			screen - 200 );

		    Display.getDisplay( this ).setCurrent( transferCanvas );

		    break;


		case 1:

		    String[] subMenuElements =
		    {
			"Kaufen", "Leihen", "Verkaufen", "Verleihen"
		    };

		    MenuScreen subMenuScreen = new MenuScreen( this, "- Transfer -",
			subMenuElements, "W\u00E4hlen", 0, "Zur\u00FCck", -1, 200 );

		    Display.getDisplay( this ).setCurrent( subMenuScreen );

		    break;

		case 700:

		    a = new String[]
		    {
			"Lizenzentzug!", "Wegen Geldmangel ist", "Dir die Lizenz",
			"entzogen worden!"
		    };

		    // Both buttons lead to code 603, which shows the intro in mode 1.
		    messageScreen = new MessageScreen( this, a, "", 603, "Spielende",
			603 );

		    Display.getDisplay( this ).setCurrent( messageScreen );

		    break;

		case 6:

		    String[] betaOpts =
		    {
			"Laden", "Speichern", "Teamname \u00E4ndern", "Spiel beenden"
		    };

		    MenuScreen subMenuScreen2 = new MenuScreen( this, "- Optionen -",
			betaOpts, "W\u00E4hlen", 0, "Zur\u00FCck", -1, 600 );

		    Display.getDisplay( this ).setCurrent( subMenuScreen2 );

		    break;

		case 2000:

		    a = new String[]
		    {
			"Verletzung!", "Der Spieler", game.injuredPlayer.name,
			"hat sich verletzt",
			"und kann " + formatMoney( game.injuredPlayer.suspension ) + " Spiel-",
			"tage nicht spielen!"
		    };

		    // Cleared after the text is built, so the injury message appears once and later
		    // negative codes reach other screens.
		    game.injuredPlayer = null;

		    messageScreen = new MessageScreen( this, a, "", -1, "Weiter", -1 );

		    Display.getDisplay( this ).setCurrent( messageScreen );

		    break;


		default:

		    // The pending message shows once, because messageType is reset to 0 afterwards. Its
		    // initial value of 6 makes the first fallback show the season start.
		    switch ( messageType )
		    {
			case 1:

			    String[] b =
			    {
				"Meister", ""
			    };

			    messageScreen = new MessageScreen( this, b, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			case 2:

			    String[] c =
			    {
				"Aufstieg!", "Du hast es geschafft",
				"und bist in die",
				String.valueOf( game.level ) + ". Liga aufgestiegen!",
				"Zuschuss: " + "500.000"

			    };

			    messageScreen = new MessageScreen( this, c, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			case 3:

			    String[] d =
			    {
				"Abstieg!", "Schade!",
				"Du bist in die " + String.valueOf( game.level )
				    + ". Liga", "abgestiegen!"

			    };

			    messageScreen = new MessageScreen( this, d, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			case 4:

			    String[] e =
			    {
				"Sponsorenhilfe!", "Dein Sponsor macht",
				"einen Deal mit dem", "Verband. Du darfst in",
				"der 3. Liga bleiben."
			    };

			    messageScreen = new MessageScreen( this, e, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    // Showing this message also sets money to 1,000,000, replacing any debt.
			    game.money = 1000000;

			    break;

			case 5:

			    String[] f =
			    {
				"Winterpause",
				"Platz: " + formatMoney( game.league.findTeamRank( 0 ) ),
				"Konto: " + formatMoney( game.money )

			    };

			    messageScreen = new MessageScreen( this, f, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			case 6:

			    String[] g =
			    {
				"Saisonstart",
				"Spielzeit: " + String.valueOf( game.season ),
				"Budget: " + formatMoney( game.money ), "Regionalliga",
				"Viel Erfolg!"
			    };

			    messageScreen = new MessageScreen( this, g, "", -1, "Los", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			case 7:

			    String[] h =
			    {
				"Saisonende",
				"Platz: " + formatMoney( game.league.findTeamRank( 0 ) ),
				"Konto: " + formatMoney( game.money )

			    };

			    messageScreen = new MessageScreen( this, h, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			case 8:

			    String[] k =
			    {
				"Speicherfehler!", "Das Spiel konnte",
				"nicht gespeichert", "werden!"
			    };

			    messageScreen = new MessageScreen( this, k, "", -1, "Weiter", -1 );

			    Display.getDisplay( this ).setCurrent( messageScreen );

			    break;

			default:

			    MenuScreen menuScreen6 =
				new MenuScreen( this, "- " + game.league.round + ". Spieltag -",
				menuElements, "W\u00E4hlen", 0, "Optionen", 6, 0 );

			    Display.getDisplay( this ).setCurrent( menuScreen6 );

		    }

		    messageType = 0;

	    }
	}

    }

}
