import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Menu screen with up to six entries drawn in 20-pixel rows between y=20 and y=140; the soft
 * buttons and keys hand a state code to midlet.C.
 */
public class MenuScreen extends Canvas implements CommandListener
{
	// aktuelle Auswahl (fuer Sprung in andere Menus)
	public int selected=0;
	
	// Liste mit allen Menu-Eintraegen
	String list[] = new String[6];
	
	// Anzahl der Menu-Eintraege
	int count=0;
	
	// Titel, Text auf linksseitigem Knopf und Text rechtsseitigem Knopf
    String title="";
	String leftCommand="";
	String rightCommand="";
	
	// state (die Codes unter der die ausgewaehlte Funktion aufgerufen wird)
	int leftState=0;  
	int rightState=0;
	
	// wurde eine Eingabe veranlasst, waehrend man diesen Screen noch zu sehen bekommt?
	public int executed=0;
	
	public FuMaMidlet midlet;
	
	public int backlight=0;
	
	private Command cmnActionP;
	private Command cmnBackP;

	// Canvas starten
	// midlet ist die hoechste klasse der Applikation
	// strings ist die liste mit Menu-Eintraegen
	// l und r sind die Texte der beiden soft-buttons
	// o1 und o2 sind die codes der Rechts- / Links-Funktionen
	public MenuScreen(FuMaMidlet parM, String tit, String[] strings, String l, int p, String r, int o1, int o2)
	{
		System.out.println("scrMenu6 started");
			
		midlet= parM;
		// count comes from the caller's array; more than six entries overflow list in the copy
		// loop below.
		count=strings.length;

		for (int i  = 0; i < count; i++)
		{
			list[i]=strings[i];
		}
		title=tit;
		rightCommand=r;
		leftCommand=l;
		// The right action always sends rightState as is, while the left action sends leftState
		// plus the selected row.
		rightState=o1;
		leftState=o2;
		
		cmnActionP = new Command(leftCommand, Command.SCREEN, 1);
		cmnBackP = new Command(rightCommand, Command.SCREEN, 1);
		this.addCommand(cmnActionP);
		this.addCommand(cmnBackP);
		this.setCommandListener(this);
		
	}
	
	
	// Menu mit dem Titel, der Liste der Menueintraege und den beiden Auswahl-Buttons
	protected final void paint( Graphics g) 
	{
		System.out.println("scrMenu6 paint");
		
		// Blaue Hintergrundfarbe
		g.setColor(0,0,204);
		g.fillRect(0,0, this.getWidth(), this.getHeight());
		
		// hellerer Bereich fuer die Menueintraege
		g.setColor(102,102,255);
		g.fillRect(0, 20, this.getWidth(), 120);
		
		// Gruener Balken fuer Eintrag, der gerade ausgewaehlt ist (momentanes selected)
		g.setColor(48,210,48);
		// Row n of the green bar starts at 20+20*n, for example row 2 covers y=60 to 79.
		g.fillRect(0,20+20*selected,this.getWidth(),20);
		
		// Feines blaues Gitternetz
		g.setColor(204,204,255);
		g.drawLine(0,39,this.getWidth(),39);
		g.drawLine(0,59,this.getWidth(),59);
		g.drawLine(0,79,this.getWidth(),79);
		g.drawLine(0,99,this.getWidth(),99);
		g.drawLine(0,119,this.getWidth(),119);
		
		// weisse Menueintraege
		g.setColor(16777215);
		for (int i=0;i<count;i++)
		{
		// Text sits 4 pixels below the top of its row, for example row 1 at y=44.
		g.drawString(list[i],this.getWidth()/2,24+i*20,Graphics.TOP|Graphics.HCENTER);
		}
		
		// weisser, abschliessender Strich
		g.setColor(255,255,255);
		g.drawLine(0,19,this.getWidth(),19);
		g.drawLine(0,139,this.getWidth(),139);
		
		// Weisser Titel
		g.getFont();
	    g.setFont( Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
		g.setColor(16777215);
		g.drawString(title,this.getWidth()/2,5,Graphics.TOP|Graphics.HCENTER);
    }
	
	// Tastensteuerung: Taste 22 loest die rechte Funktion aus, Taste 21 wirkt wie FIRE
	protected final void keyPressed(int keyCode)
	{
		if (keyCode==22)
		{
			// executed is set once and never reset here, so each screen instance passes at most
			// one action to the midlet.
			if (executed==0)
			{
				executed=1;
				midlet.C(rightState);
			}	
		}
		else
		{
				int action=getGameAction(keyCode);
				if (keyCode==21) action=Canvas.FIRE;
				
				switch(action)
				{
					case Canvas.LEFT:
					case Canvas.DOWN:
						{
						// Moving past the last entry wraps round to the first one, and moving up
						// from the first wraps to the last.
						if (selected<count-1) selected++;
						else selected=0;
						break;
						}
					case Canvas.RIGHT:
					case Canvas.UP:
						{
						if (selected>0) selected--;
						else 
						selected=count-1;
						break;
						}
					case Canvas.FIRE:
						if (executed==0)
						{
							executed=1;
							// The code sent is leftState plus the row index, for example leftState
							// 10 with row 2 selected sends 12.
							midlet.C(leftState+selected);
						}
                        break;
				}		
		}
		// Screen nachzeichnen
		this.repaint();
		
	}
	
	// Soft-Buttons
	public final void commandAction(Command c, Displayable d)
	{		
		if (c.equals(cmnActionP))
		{
			if (executed==0)
			{
				executed=1;
				midlet.C(leftState+selected);
			}
		}
		else if (c.equals(cmnBackP))
		{
			if (executed==0)
			{
				executed=1;
				midlet.C(rightState);
			}
		}
    }

}
