import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Match animation. A thread counts the minutes up to 90 and plays one animated move for each event
 * digit, showing the score on the screen.
 */
public class MatchScreen extends Canvas implements Runnable, CommandListener
{
	// Spielfeldbilder und Ball
	public Image imgField1=null;
	public Image imgField2=null;
	public Image imgBall=null;
	
	// Spielerbild fuer die Animation (je nach Trikot)
	public Image imgPlayerKit=null;
	
	// Liste der Offsets fuer die Frames des Spielerbildes
	public int[] frameOffset = new int[16];
	
	/**
	 * frameOffset holds the x offsets of the 13-pixel-wide frames in the player strip; indexes 0
	 * to 7 face one way and 8 to 15 face the other.
	 */
	public int Log=0;
	
	public int genLefX = 80;
	public int genUppY = -1;
	
	// zuletzt gezeichnete X-Position des Balls
	public int lastToPaint=0;
	
	public FuMaMidlet midlet;
	
	public int iZeichenEnde=20;
	
	// horizontale Verschiebung des Spielfelds
	public int scrStart=-64;
	public int verschiebt=1;
	
	public int iMin=1;
	
	// Spielphase: 0 = Minuten laufen, 1 = Spielzug laeuft, 2 = Spielzug beendet
	public int iTor=0;
	
	// Hintergrund beim naechsten Minutenbild neu zeichnen? (1 = ja)
	public int rahm=1;
	
	// aktueller Spielzug, aktuelle und naechste Aufstellung, Schritt im Spielzug
	public Formation currentA=null;
	public Z currentM=null;
	public Z nextM=null;
	public int currentS=0;
	public String Startstelle="";
	
	// Ereignisdaten
	public int pos=0;
	public String ereignisse="";
	public int countE=0;
	public int zuG=0;
	public String teamnames="";
	
	// Zaehler der Goals
	public int goalsG=0;
	public int goalsA=0;
	
	public int mogTor=0;
	
	Thread Animation;
	
	public int iFlag=0;
	
	// hat die zuletzt gepruefte Figur ihr Ziel erreicht? (1 = ja)
	public int amZiel=0;
	
	// Spielergebnis und Teamnamen
	public int total=0;
	public String iTeamH="";
	public String iTeamA="";	
	public Team userTeam=null;
	public League league=null;
	public int kit=0;
	
	public MatchScreen(FuMaMidlet parM)
	{
		
		midlet=parM;
		league=midlet.game.league;
		userTeam=midlet.game.userTeam;
		
		System.gc();
		
		// Zaehler resetten
		userTeam.computeTotalSalary();
		
		// Teamnamen holen
		teamnames=league.getUserOpponentName();
		iTeamH=league.getOpponentName(1);
		iTeamA=league.getOpponentName(0);
		
		// The parity of teams.E picks the player kit image, 1 for the normal one and 0 for the red
		// one.
		kit=league.round%2;
		userTeam.computeAverages();
				
		// Gesamtwert aus den Spieltagsdaten
		total=3*(userTeam.defence+userTeam.midfield)+userTeam.attack+userTeam.fitness;
		
		// wann Ereignisse?
		league.playRound();
		
		// Ereignisse des Spiels (je eine Ziffer)
		ereignisse=league.lastMatchLog;
		
		
		// Daten fuer erstes Event setzen
		countE=ereignisse.length();
			
		if (countE>0)
		{   // Minute des ersten Ereignisses
			// With four events the first one falls in a minute from midlet.I(22)+1, so it stays
			// inside the first quarter of the match.
			zuG=midlet.randomInt((90/countE))+1;
			
			// ersten Spielzug vorbereiten
			Startem();
		}
		
		try
		{
			// Laden der Bilder: Spielfeld und Ball
			this.imgField1= Image.createImage("/feld1.png");
			this.imgField2= Image.createImage("/feld2.png");
			this.imgBall= Image.createImage("/ball.png");
			
			// je nach Trikot wird eine andere Animation genommen
			if (kit==1)
			this.imgPlayerKit= Image.createImage("/spieleranimation.png");
			else
			this.imgPlayerKit= Image.createImage("/spieleranimationrot.png");	
			frameOffset[0]=13;
			frameOffset[1]=26;
			frameOffset[2]=39;
			frameOffset[3]=52;
			
			for (int i=4;i<7;i++)
			{
				// For i from 4 to 6 this gives 39, 26, 13; slot 6 is then overwritten with 0 on
				// the next line.
				frameOffset[i]=39-13*(i-4);	
			}
			
			frameOffset[6]=0;
			frameOffset[7]=65;
			frameOffset[8]=130;
			
			for (int i=9;i<12;i++)
			{
				// For i from 9 to 11 this gives 117, 104, 91; slots 12 and 13 are 104 and 117.
				frameOffset[i]=117-13*(i-9);	
			}
						
			for (int i=12;i<14;i++)
			{
				frameOffset[i]=104+13*(i-12);	
			}

			
			frameOffset[14]=143;
			frameOffset[15]=78;
		}
		catch(IOException e)
		{
			System.out.println(e.toString());		
		}
		Animation = null;
		
		// Soft-Buttons
		cmnActionS = new Command("", Command.SCREEN, 1);
		cmnPlayS = new Command("Weiter", Command.SCREEN, 1);
		this.addCommand(cmnActionS);
		this.addCommand(cmnPlayS);
		this.setCommandListener(this);
		
	}
	
	public final void startThread()
	{
		Animation=null;
		Animation = new Thread(this);
		Animation.start();
	}
	

	// naechsten Spielzug aus dem aktuellen Ereignis aufbauen
	public final void Startem()
	{
		// Daten resetten
		currentA=null;
		currentM=null;
		nextM=null;
		currentS=0;
		
		String temp="";
		int i;
		// aktuelles Ereignis in temp holen
		temp = ereignisse.substring(pos, pos+1);
		
		// Zahl daraus machen
		currentA= new Formation(midlet.randomInt(5),Integer.parseInt(temp));
		
		currentM= new Z();
		nextM=new Z();
		// Ausgangsaufstellung nehmen
		Z Anfang = (Z) currentA.lines.elementAt(0);
		
		F hilf2=null;
		
		
		for (i=0;i<Anfang.I.size();i++)
		{
			hilf2=(F) Anfang.I.elementAt(i);
			
			currentM.I(hilf2.I, hilf2.Z, hilf2.C, hilf2.B, hilf2.D, hilf2.F);
		}
		
		// erste Aktion dem nextM uebertragen
		if (currentA.lines.size()>currentS)
		{
			currentS++;
			// This takes element 1 directly, so each move needs at least two formations; with only
			// one, elementAt throws.
			nextM= (Z) currentA.lines.elementAt(1);
		}
		
		// X-Position des ersten Ziels merken
		hilf2= (F) nextM.I.elementAt(0);
		firstX=hilf2.Z;
		
	}
	
	// Hauptroutine
	protected final void paint(Graphics g)
	{
		String teamH="";
		int z=0;
		String hilfsvar="";
		int botherer=0;
		String str = "";
		
		int ev=0;
		// aktuelles Ereignis
		if (ereignisse.length()>0) ev=Integer.parseInt(ereignisse.substring(pos, pos+1));
		
		// verschiebt goes from 0 to 2, which gives scroll targets of 0, -64 and -128 pixels.
		int verRahm = 0 - (verschiebt*64);

		// Ausgabe entweder Spielminute oder Spielzug
		if (iTor==0)
		{
			// The background is drawn only on the first minute frame after a move; later frames
			// draw just the minute box over it.
			if (rahm==1)
			{
				// Hintergrundbilder zeichnen
				g.drawImage(imgField1, -64, 0, Graphics.LEFT|Graphics.TOP	);
				g.drawImage(imgField2, 64, 0, Graphics.LEFT|Graphics.TOP	);
				rahm=0;
			}
			// aktuelle Spielminute
			g.setColor(13421823);
			g.fillRoundRect(20, 61, this.getWidth()-40,21, 10,10);
			g.setColor(0);
			str=String.valueOf(iMin);
			g.drawString(str+" min. ",this.getWidth()/2,65,Graphics.TOP|Graphics.HCENTER);
		}
		else
		{
			rahm=1;
			
			// Animationsphase weiterzaehlen, nach 5 wieder bei 0
			if (iFlag>4) iFlag=0;
			else iFlag++;
			
			// Scrolling aktiv?
			if (scrStart!=verRahm)
			{
				// Scrolls in steps of 8; every target is a multiple of 64 and scrStart starts at
				// -64, so it always lands exactly on the target.
				if (scrStart>verRahm) scrStart -= 8;
				if (scrStart<verRahm) scrStart += 8;
			}
			
			// Hintergrundbilder zeichnen, um scrStart verschoben
			g.drawImage(imgField1, scrStart, 0, Graphics.LEFT|Graphics.TOP	);
			g.drawImage(imgField2, scrStart+128, 0, Graphics.LEFT|Graphics.TOP	);

			// aktuelle menge Spielerfiguren ist Objektmenge in currentM
			botherer=currentM.I.size();
			for (int i=0;i<currentM.I.size();i++)
			{
				F hilf=(F) currentM.I.elementAt(i);
				int dreh=0;
				
				// Bild flippen je nach Blickrichtung
				if (hilf.B==0) dreh=8;
				
				// Frame aus Animationsphase und Versatz der Figur
				int image=iFlag+hilf.F;
				
				// iFlag goes from 0 to 5 and the figure's own offset is added, so this wraps the
				// sum back into frames 0 to 4 as long as it is below 10.
				if (image>4) image=image-5;
				
				if (i==0)
				{
					// die erste Figur ist der Ball, an ihm richtet sich der Bildausschnitt aus
					updateScrolling(hilf.Z-(64*verschiebt));
					
					lastToPaint=hilf.Z;
					
					g.drawImage(imgBall, hilf.Z+scrStart, hilf.C+12, Graphics.TOP|Graphics.HCENTER	);
				}
				else 
				{	
					// nextM is expected to have the same number of figures, in the same order, as
					// currentM.
					F hilfPl=(F) nextM.I.elementAt(i);
					

					teamH="Akt: "+String.valueOf(hilf.Z)+" Next: "+String.valueOf(hilfPl.Z) +" tmp: "+String.valueOf(firstX);
				
					// steht die Figur horizontal still, Sonderframes verwenden
					if (hilf.Z==hilfPl.Z)
					{
						if (hilf.F==1) image=6;
						else image=0;
						if (hilfPl.F==7) image=7;
						if (hilfPl.F==1) image=6;
							
					}
					
					// bei ev>1 Blickrichtung umkehren
					if (ev>1)
					{
						// For event codes above 1 the facing is mirrored, so figures face the
						// other way.
						if (hilf.B==0) dreh=0;
						else dreh=8;
					}
					
					// Ausschnitt auf die Figur begrenzen
					g.setClip(hilf.Z+scrStart-6, hilf.C+12, 13, 29);
					// Frame aus dem Spielerbild in den Ausschnitt schieben
					g.drawImage(imgPlayerKit, hilf.Z+scrStart-6-frameOffset[image+dreh], hilf.C+12, Graphics.LEFT|Graphics.TOP	);
				}
				
			}
			
			// Bildausschnitt wieder aufheben
			g.setClip(0, 0, this.getWidth(), this.getHeight());
		}
		
		// Tor? -----------------------------------------------------------------------------------------
		if (iTor==2)
		{			
			String goal = "Kein Tor!";
					
			// HEIMTOR geschossen....
			if (ev==1)
			{
				goal = "Tor (Heim)!";
				// mogTor makes sure the goal is counted only once, even though this screen is
				// redrawn many times while iTor is 2.
				if (mogTor==0)
				{
					goalsG++;
					mogTor=1;
				}
			}
			// Auswaertstor geschossen
			if (ev==3)
			{
				goal = "Tor (Ausw\u00e4rts)!";
				if (mogTor==0)
				{
					goalsA++;
					mogTor=1;
				}
			}	
			
			g.getFont();
			g.setColor(13421823);
			g.fillRoundRect(5, 61, this.getWidth()-10,21, 10,10);
			g.setColor(0);
			g.drawString(goal, this.getWidth()/2, 65,Graphics.TOP|Graphics.HCENTER);
			            
			g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
		}
		else
		{
			mogTor=0;
			
			// FOLIE UEBER DEM SPIELFELD, ERGEBNISTABELLE ZEIGEND
			g.setColor(13421823);
			
			g.fillRoundRect(-10, 1, this.getWidth(),14, 10,10);
			g.fillRoundRect(-10, 16, this.getWidth(),14, 10,10);
			
			g.setColor(0);
			g.drawString(iTeamH,2,2,Graphics.LEFT|Graphics.TOP);
			g.drawString(iTeamA,2,17,Graphics.LEFT|Graphics.TOP);
			g.drawString(String.valueOf(goalsG),110,2,Graphics.RIGHT|Graphics.TOP);
			g.drawString(String.valueOf(goalsA),110,17,Graphics.RIGHT|Graphics.TOP);
			
		}
		
		
		
		g.getFont();
		// Standardschrift setzen
	    g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
		
	}
	
	
	public final void run()
	{	
		// bis zur 90. Minute
		while(iMin<90)
		{
				// Spielzug beendet: kurz pausieren, dann naechstes Ereignis vorbereiten
				if ((iTor==2))
				{
					try
					{
						Thread.sleep(2000L);
					}
					catch (InterruptedException e)
					{
					}
					
					// The next move is built only after the pause and with iTor back at 0, so a
					// repaint never shows its code or its half-built figures; a skip during the
					// pause builds none.
					iTor=0;
					if ((countE>1)&&(iMin<90))
					{
						countE--;
						
						// naechstes Ereignis zufaellig in der verbleibenden Spielzeit
						zuG=(iMin+midlet.randomInt((90-iMin)/(countE)))+1;
						pos++;
						Startem();
					}
					
					// Advancing the minute here means the event minute just played cannot start
					// again right away.
					synchronized (this)
					{
						iMin++;
					}
				}
		
			// in der Minute des Ereignisses beginnt der Spielzug
			if (iMin==zuG)
			{
				iTor=1;
			}
			
			if (iTor==0) 
			{
				// Under the lock of keyPressed and commandAction, so a skip to 90 is never
				// overwritten by the count.
				synchronized (this)
				{
					iMin++;
				}
			}
			else iTor=movement();
			
			// Grafik updaten
			repaint();
		 	// Thread Schedulen
			Thread.yield();
			
			try
			{
				if (iTor==0) Thread.sleep(100L);
				else Thread.sleep(70L);
			}
			catch (InterruptedException e)
			{
			}
			
		}
		// Runs at the 90th minute, including when a key or the Weiter button sets iMin to 90 to
		// skip ahead.
		this.midlet.C(50);
	}
	
	// Bildausschnitt verschieben, wenn der Ball nahe am Rand ist
	protected final void updateScrolling(int X)
	{
		// The scroll step changes when the ball's screen x passes 84 or falls below 18.
		if ((X>84)&&(verschiebt<2)) verschiebt++;
		if ((X<18)&&(verschiebt>0)) verschiebt--;
	}
	
	public int firstX=0;
	// ein Schritt der Bewegungen
	// Rueckgabe 1: es bewegt sich noch etwas, 2: Spielzug beendet
	protected final int movement()
	{
		int aktFat=2;
		F akt;
		F ziel;
		
		int dX=0;
		int dY=0;
		int fB=0;
		
		// jede aktuelle Koordinate
		for (int i=0;i<currentM.I.size();i++)
		{
				// aktuelles Kind bestimmen
				akt= (F) currentM.I.elementAt(i);
				// ziel-Kind bestimmen
				ziel= (F) nextM.I.elementAt(i);
				
				// Deltas
				dX=Math.abs(ziel.Z-akt.Z);
				dY=Math.abs(ziel.C-akt.C);
				
				// Y-Schritt so skalieren, dass die Figur geradlinig aufs Ziel zulaeuft
				if (dX>0) fB=(dY*akt.D) / dX;
				else fB=akt.D;
				
				if (samePos(akt,ziel)==1)
				{
					amZiel=1;
				}
				else
				{
					amZiel=0;
					// wenn auf der X-Achse das Ziel nicht erreicht ist,...
					if (akt.Z>ziel.Z)
					{
						// A step is cut short at the target, so the figure never overshoots it.
						if (akt.Z-ziel.Z<akt.D) akt.Z=ziel.Z;
						else akt.Z-=akt.D;
					}
					if (akt.Z<ziel.Z)
					{
						if (ziel.Z-akt.Z<akt.D) akt.Z=ziel.Z;
						else akt.Z+=akt.D;
					}
					// wenn auf der Y-Achse das Ziel nicht erreicht ist
					if (akt.C>ziel.C)
					{
						if (akt.C-ziel.C<fB) akt.C=ziel.C;
						else akt.C-=fB;
					}
					if (akt.C<ziel.C)
					{
						if (ziel.C-akt.C<fB) akt.C=ziel.C;
						else akt.C+=fB;
					}
					
					aktFat=1;
				}
		}
		
		// alle am Ziel: naechste Aufstellung des Spielzugs nehmen, falls vorhanden
		if ((aktFat==2)&&(this.currentA.lines.size()-1>this.currentS))
		{
			this.currentS++;
			
			nextM= (Z) this.currentA.lines.elementAt(this.currentS);
			
			aktFat=1;
		}
		return aktFat;
	}
	
	// ist der Ist-Zustand eines Objektes seine Ziel-Koordinate?
	protected final int samePos(F akt, F ziel)
	{
		if ((akt.Z==ziel.Z)&&(akt.C==ziel.C)) return 1;
		else return 0;
	}
	
	// FIRE oder Taste 22 springt ans Spielende
	protected final synchronized void keyPressed(int keyCode)
	{
		// Key 21 does nothing here, even though it acts like FIRE on the other screens.
		if ((keyCode!=22)&&(keyCode!=21))
		{
			int action=getGameAction(keyCode);
			
			switch(action)
			{
				case Canvas.FIRE:
					iMin=90;
					break;
			}
		}
		else
		{
			switch(keyCode)
			{
				case 22:
					iMin=90;
					break;
			}
		}
		this.repaint();
    }
	
	// softbuttons
	private Command cmnActionS;
	private Command cmnPlayS;
	
	public final synchronized void commandAction(Command c, Displayable d)
	{
		if (c.equals(cmnPlayS))
		{
			iMin=90;
		}
    }
	
}
