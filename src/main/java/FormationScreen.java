/*
 * Lets the player pick one of four formations for the user team and previews it on a pitch image.
 * The constructor finds the index of the team's current formation, loads the images and registers
 * two commands. paint parses the three line counts from the selected string and hands each line to
 * drawPlayers, which clips one slice of the sprite image per player. Keys cycle the shared
 * formationIndex and repaint. Every exit, by key or command, calls the midlet with code 0, and the
 * formation is stored on the team only when confirmed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FormationScreen
    extends
    Canvas
    implements
    CommandListener
{

    public Image pitchImage = null;
    public Image playerImage = null;

    public int formationIndex = 0;

    /**
     * Added to every outfield y coordinate: the highest row, midfield's 37, lands at 49, below the
     * 19-pixel title band.
     */
    public int yOffset = 14 - 2;

    /**
     * Entries must keep the single-digit d-d-d pattern, since paint reads characters 0, 2 and 4,
     * and keyPressed treats index 3 as the last entry.
     */
    public String[] formations =
    {
	"3-5-2", "3-4-3", "4-4-2", "4-3-3"
    };

    public FuMaMidlet midlet;

    private Command selectCommand;
    private Command backCommand;

    public FormationScreen( FuMaMidlet midlet )
    {
	System.out.println( "scraufstellungTaktik started" );

	this.midlet = midlet;

	formationIndex = 0;
	System.gc();

	// The team's formation name must equal one entry; otherwise the index runs past the array and
	// throws ArrayIndexOutOfBoundsException.
	while ( !midlet.game.userTeam.formationName.equals( formations[ formationIndex ] ) )
	{
	    formationIndex++;
	}

	try
	{
	    pitchImage = Image.createImage( "/feld1.png" );
	    playerImage = Image.createImage( "/spieleranimation.png" );
	}

	catch ( IOException e )
	{
	    System.out.println( "IOEx" );
	}

	selectCommand = new Command( "W\u00E4hlen", Command.SCREEN, 1 );
	backCommand = new Command( "Zur\u00FCck", Command.SCREEN, 1 );

	addCommand( selectCommand );
	addCommand( backCommand );

	setCommandListener( this );
    }


    protected final void paint( Graphics g )
    {
	// For "4-3-3" this gives def 4, mid 3 and stu 3. The four entries only produce defence 3 or 4,
	// midfield 3 to 5 and attack 2 or 3, which are the counts drawPlayers handles.
	int def = Integer.parseInt( formations[ formationIndex ].substring(
	    0, 1 ) );

	int mid = Integer.parseInt( formations[ formationIndex ].substring(
	    2, 3 ) );

	int stu = Integer.parseInt( formations[ formationIndex ].substring(
	    4, 5 ) );

	g.drawImage( pitchImage, 0, 0, Graphics.TOP | Graphics.LEFT );

	g.setColor( 0, 0, 204 );
	g.fillRect( 0, 0, getWidth(), 14 + 5 );

	g.setColor( 255, 255, 255 );
	g.drawLine( 0, 14 + 5, getWidth(), 14 + 5 );

	// Torwart
	g.setClip( 17, 76, 13, 29 );
	// Clip and image share the same x here, so the leftmost 13-by-29 slice of the sprite image
	// shows.
	g.drawImage( playerImage, 17, 76, Graphics.TOP | Graphics.LEFT );

	// Defender
	drawPlayers( g, 1, def );

	// Mittelfeld
	drawPlayers( g, 2, mid );

	// Sturm
	drawPlayers( g, 3, stu );

	g.getFont();
	g.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN,
	    Font.SIZE_SMALL ) );
	g.setColor( 0x00000 );
	g.setColor( 0xFFFFFF );
	g.drawString( "- Taktik (" + formations[ formationIndex ] + ") -",
	    ( int )( getWidth() / 2 ), 5, Graphics.HCENTER | Graphics.TOP );

    }

    /**
     * Each player sets a 13-by-29 clip and draws the whole sprite image further left, so only the
     * slice at clip x minus draw x shows: offset 13 for defence (pos 1), 39 for midfield (pos 2)
     * and 65 for attack (pos 3). Counts without a branch draw nothing.
     */
    public final void drawPlayers( Graphics g, int pos, int count )
    {
	if ( pos == 1 )
	{
	    if ( count == 3 )
	    {
		g.setClip( 50, 40 + yOffset, 13, 29 );
		g.drawImage( playerImage, 37, 40 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 45, 60 + yOffset, 13, 29 );
		g.drawImage( playerImage, 32, 60 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 40, 80 + yOffset, 13, 29 );
		g.drawImage( playerImage, 27, 80 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

	    }

	    if ( count == 4 )
	    {
		g.setClip( 50, 40 + yOffset, 13, 29 );
		g.drawImage( playerImage, 37, 40 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 45, 55 + yOffset, 13, 29 );
		g.drawImage( playerImage, 32, 55 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 40, 70 + yOffset, 13, 29 );
		g.drawImage( playerImage, 27, 70 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 35, 85 + yOffset, 13, 29 );
		g.drawImage( playerImage, 22, 85 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

	    }
	}

	if ( pos == 2 )
	{
	    if ( count == 3 )
	    {
		g.setClip( 80, 40 + yOffset, 13, 29 );
		g.drawImage( playerImage, 41, 40 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 75, 60 + yOffset, 13, 29 );
		g.drawImage( playerImage, 36, 60 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 70, 80 + yOffset, 13, 29 );
		g.drawImage( playerImage, 31, 80 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

	    }

	    if ( count == 4 )
	    {
		g.setClip( 80, 40 + yOffset, 13, 29 );
		g.drawImage( playerImage, 41, 40 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 75, 55 + yOffset, 13, 29 );
		g.drawImage( playerImage, 36, 55 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 70, 70 + yOffset, 13, 29 );
		g.drawImage( playerImage, 31, 70 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 65, 85 + yOffset, 13, 29 );
		g.drawImage( playerImage, 26, 85 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

	    }

	    if ( count == 5 )
	    {
		g.setClip( 80, 37 + yOffset, 13, 29 );
		g.drawImage( playerImage, 41, 37 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 70, 49 + yOffset, 13, 29 );
		g.drawImage( playerImage, 31, 49 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 77, 61 + yOffset, 13, 29 );
		g.drawImage( playerImage, 38, 61 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 66, 73 + yOffset, 13, 29 );
		g.drawImage( playerImage, 27, 73 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 75, 85 + yOffset, 13, 29 );
		g.drawImage( playerImage, 36, 85 + yOffset, Graphics.TOP
		    | Graphics.LEFT );
	    }
	}

	if ( pos == 3 )
	{
	    if ( count == 2 )
	    {
		g.setClip( 100, 45 + yOffset, 13, 29 );
		g.drawImage( playerImage, 35, 45 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 95, 80 + yOffset, 13, 29 );
		g.drawImage( playerImage, 30, 80 + yOffset, Graphics.TOP
		    | Graphics.LEFT );
	    }

	    if ( count == 3 )
	    {
		g.setClip( 105, 40 + yOffset, 13, 29 );
		g.drawImage( playerImage, 40, 40 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 100, 60 + yOffset, 13, 29 );
		g.drawImage( playerImage, 35, 60 + yOffset, Graphics.TOP
		    | Graphics.LEFT );

		g.setClip( 95, 80 + yOffset, 13, 29 );
		g.drawImage( playerImage, 30, 80 + yOffset, Graphics.TOP
		    | Graphics.LEFT );
	    }
	}

	// The full-canvas clip lets paint's title, drawn after the last call, escape the last player's
	// box.
	g.setClip( 0, 0, getWidth(), getHeight() );
    }

    /**
     * Key code 22 leaves without storing the formation, and key code 21 acts as FIRE; other keys
     * go through getGameAction.
     */
    protected final void keyPressed( int keyCode )
    {
	if ( keyCode == 22 )
	{
	    midlet.C( 0 );
	}

	else
	{
	    int action = getGameAction( keyCode );

	    if ( keyCode == 21 )
	    {
		action = FIRE;
	    }

	    switch ( action )
	    {
		case UP:

		case RIGHT:

		{
		    // UP and RIGHT step back, wrapping from 0 to 3; LEFT and DOWN step forward, wrapping
		    // from 3 to 0.
		    if ( formationIndex > 0 )
		    {
			formationIndex--;
		    }

		    else
		    {
			formationIndex = 3;
		    }

		}

		break;

		case LEFT:

		case DOWN:

		{
		    if ( formationIndex < 3 )
		    {
			formationIndex++;
		    }

		    else
		    {
			formationIndex = 0;
		    }
		}

		break;

		case FIRE:

		{
		    midlet.game.userTeam.setFormation( formations[ formationIndex ] );
		    midlet.C( 0 );
		}

		break;

		default:

		    break;

	    }

	}

	// Runs after every key, including after the display has been switched to another screen.
	repaint();
    }



    public final void commandAction( Command command, Displayable d )
    {
	// Select behaves like FIRE, and back behaves like key 22.
	if ( command.equals( selectCommand ) )
	{
	    midlet.game.userTeam.setFormation( formations[ formationIndex ] );
	    midlet.C( 0 );
	}

	else if ( command.equals( backCommand ) )
	{
	    midlet.C( 0 );
	}
    }
}
