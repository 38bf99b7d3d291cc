import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FuMaMidlet in MicroEmulator's headless mode and plays it as a player does: keys go to
 * the current screen's keyPressed, a menu choice is made with the keys or sent as the menu sends
 * it (midlet.C). The title and match threads are waited for.
 */
public abstract class GameDriver
{
    protected FuMaMidlet midlet;
    protected GameState game;
    protected League league;
    protected Displayable screen;

    @Before
    public void startGame() throws Exception
    {
	Headless.main( new String[] { "--rms", "memory", "--appclassloader", "system", "FuMaMidlet" } );
	midlet = ( FuMaMidlet )MIDletBridge.getCurrentMIDlet();
	game = midlet.game;
	league = game.league;
	IntroScreen title = waitFor( IntroScreen.class );
	while ( title.thread == null )
	{
	    Thread.sleep( 10 );
	}
	title.thread.join(); // 2 s of title, then the season start message
	assertEquals( "Saisonstart", waitFor( MessageScreen.class ).lines[ 0 ] );
	key( Canvas.FIRE );
	waitFor( MenuScreen.class );
    }

    /** Waits until a screen of this type other than the last one is shown. */
    protected < T extends Displayable > T waitFor( Class< T > type ) throws InterruptedException
    {
	for ( int i = 0; i < 600; i++ )
	{
	    Displayable d = Display.getDisplay( midlet ).getCurrent();
	    if ( d != screen && type.isInstance( d ) )
	    {
		screen = d;
		return type.cast( d );
	    }
	    Thread.sleep( 20 );
	}
	fail( "no " + type.getName() + " shown, but " + Display.getDisplay( midlet ).getCurrent() );
	return null;
    }

    /** Presses the key of a game action (Canvas.UP, FIRE, ...) on the current screen. */
    protected void key( int gameAction ) throws Exception
    {
	Method keyPressed = screen.getClass().getDeclaredMethod( "keyPressed", int.class );
	keyPressed.setAccessible( true );
	keyPressed.invoke( screen, ( ( Canvas )screen ).getKeyCode( gameAction ) );
    }

    protected void keys( int gameAction, int times ) throws Exception
    {
	for ( int i = 0; i < times; i++ )
	{
	    key( gameAction );
	}
    }

    /** Moves the menu's bar down to the entry and presses FIRE. */
    protected void choose( String entry ) throws Exception
    {
	MenuScreen menu = ( MenuScreen )screen;
	for ( int i = 0; i < 6 && !menu.list[ menu.selected ].equals( entry ); i++ )
	{
	    key( Canvas.DOWN );
	}
	assertEquals( entry, menu.list[ menu.selected ] );
	key( Canvas.FIRE );
    }

    /** Sends a menu's state code, as its soft button does, and waits for the screen it shows. */
    protected < T extends Displayable > T show( int id, Class< T > type ) throws Exception
    {
	midlet.C( id );
	return waitFor( type );
    }

    /** Spiel from the matchday menu: the match starts, a key skips to its end, the result shows. */
    protected ResultScreen playMatch() throws Exception
    {
	choose( "Spiel" );
	waitFor( MatchScreen.class );
	key( Canvas.FIRE );
	return waitFor( ResultScreen.class );
    }

    /** "Weiter" on the result; an injury notice that comes first is read and left too. */
    protected Displayable leaveResult() throws Exception
    {
	key( Canvas.FIRE );
	Displayable next = waitFor( Displayable.class );
	if ( next instanceof MessageScreen && ( ( MessageScreen )next ).lines[ 0 ].equals( "Verletzung!" ) )
	{
	    key( Canvas.FIRE );
	    next = waitFor( Displayable.class );
	}
	return next;
    }

    /** Plays a match and goes on to the next matchday's menu. */
    protected MenuScreen playMatchToMenu() throws Exception
    {
	playMatch();
	return ( MenuScreen )leaveResult();
    }

    /** The strings the current screen draws. */
    protected List< String > texts() throws Exception
    {
	final List< String > out = new ArrayList< String >();
	Graphics g = new Graphics()
	{
	    public void drawString( String s, int x, int y, int anchor )
	    {
		out.add( s );
	    }

	    // the rest draws nothing
	    public void setColor( int r, int g, int b ) { }
	    public void setColor( int rgb ) { }
	    public Font getFont() { return null; }
	    public void setFont( Font font ) { }
	    public void fillRect( int x, int y, int w, int h ) { }
	    public void drawLine( int x1, int y1, int x2, int y2 ) { }
	    public void drawImage( Image img, int x, int y, int anchor ) { }
	    public void fillRoundRect( int x, int y, int w, int h, int aw, int ah ) { }
	    public void setClip( int x, int y, int w, int h ) { }
	};
	Method paint = screen.getClass().getDeclaredMethod( "paint", Graphics.class );
	paint.setAccessible( true );
	paint.invoke( screen, g );
	return out;
    }

    /** Waits until the MIDlet has ended. */
    protected void waitForEnd() throws InterruptedException
    {
	for ( int i = 0; i < 300 && MIDletBridge.getMIDletContext( midlet ) != null; i++ )
	{
	    Thread.sleep( 20 );
	}
	if ( MIDletBridge.getMIDletContext( midlet ) != null )
	{
	    fail( "the MIDlet did not end" );
	}
    }
}
