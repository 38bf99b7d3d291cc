/*
 * A Canvas that draws one of three lists chosen by mode: fixtures without scores, results taken
 * from the league's three name arrays, or the three ticket prices with their capacities. In price
 * mode the prices are copied into preis and edited there. They are written back to
 * midlet.game.prices only by FIRE or the first soft button, and both of those then call
 * midlet.C(-1). Back (key 22 or the second command) calls C(3) in price mode and C(4) otherwise.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ListScreen extends Canvas implements CommandListener
{

	public FuMaMidlet midlet;
	private Command cmnDoneP;
	private Command cmnPlayP;	
	
	public int mode;
	
	/**
	 * Wraps through 0..2 in every mode. In price mode it is the highlighted row; in the other
	 * modes it is a page of three entries, so only entries 0 to 8 can be shown.
	 */
	public int selected=0;
	public int scrollPos=0;
	/**
	 * Working copy of the prices, so leaving with back discards any edits made here.
	 */
	public int[] preis = {0,0,0};
	
	// mode=0 Spiele, 1=Ergebnise, 2=Preise
	public ListScreen(FuMaMidlet parM, int parModus)
	{
		System.out.println("scrPaarungen started");
		
		midlet= parM;
		mode=parModus;
		
		preis[0]=midlet.game.prices[0];
		preis[1]=midlet.game.prices[1];
		preis[2]=midlet.game.prices[2];
			
		// Both labels lead to the same branch in commandAction, which writes preis back. In the
		// list modes preis still holds the copied values, so nothing changes there.
		if (mode==2) cmnDoneP = new Command("Okay", Command.SCREEN, 1);
		else cmnDoneP = new Command("Men\u00fc", Command.SCREEN, 1);	
		
		cmnPlayP = new Command("Zur\u00fcck", Command.SCREEN, 1);
		this.addCommand(cmnDoneP);
		this.addCommand(cmnPlayP);
		this.setCommandListener(this);
		
	}
	
	
	// Titel, darunter je 3 Paarungen / Ergebnisse pro Seite oder die 3 Ticketpreise
	protected final void paint( Graphics g) 
	{
		
		int i=0;
		int spacing=0;
		String[] information={"- Paarungen -","- Ergebnisse -","- Preise -"};
		String[] names={"Stehplatz","Sitzplatz","VIP-Platz"};
		String hilf="";
		String headerLeft=null;
		String headerRight=null;
		String time=null;
		
		League league = midlet.game.league;
		
		// Blaue Hintergrundfarbe
		g.setColor(0,0,204);
		g.fillRect(0,0, this.getWidth(), this.getHeight());
		
		// hellerer Bereich fuer die Eintraege
		g.setColor(102,102,255);
		g.fillRect(0, 20, this.getWidth(), 120);
		
		// Umrandung
		g.setColor(255,255,255);
		g.drawLine(0,19,this.getWidth(),19);
		g.drawLine(0,139,this.getWidth(),139);
		
		g.getFont();
		g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM) );
		
		// wenn Preise -> Mark your choice
		if (mode==2)
		{
			// gruner Auswahlbalken
			spacing=40;
			
			g.setColor(48,210,48);
			// The bar is 39 px tall with 40 px spacing. For selected=2 it covers y 100..138,
			// inside the light area that ends at the line drawn at 139.
			g.fillRect(0,20+selected*spacing,this.getWidth(),39);
			
			// fuer jeden Ticketpreis
			for (i=0;i<3;i++)
			{				
				if (i==selected) g.setColor(0);
				else g.setColor(16777215);
				
				// Platzart / Anzahl
				g.drawString(names[i]+" ("+midlet.formatMoney(midlet.game.capacity[i])+")",this.getWidth()/2,24+spacing*i,Graphics.TOP|Graphics.HCENTER);
				// momentaner Preis
				g.drawString("Preis: "+hilf.valueOf(preis[i]),this.getWidth()/2,40+spacing*i,Graphics.TOP|Graphics.HCENTER);
			}
		}
		
		if (mode!=2)
		{
		spacing=40;
		
		// scrollPos identifiziert, welches Spiel ganz oben steht
		// scrollPos ist hier immer ein vielfaches von 3
		scrollPos=selected*3;
		
		int last=scrollPos+3;
		for (i=scrollPos;i<last;i++)
		{
				// fuer Paarungen leere Anzeige (ohne Ergebnis)
				if (mode==0)
				{
					// homeTeam and awayTeam are indices into league.teams.
					Match spiel= (Match) league.matches.elementAt(i);
					Team teamH= (Team) league.teams.elementAt(spiel.homeTeam);
					Team teamA= (Team) league.teams.elementAt(spiel.awayTeam);
					
					g.setColor(16777215);
					g.drawString(teamH.name+" :",5,24+(i-scrollPos)*spacing,20);
					g.drawString(teamA.name,5,40+(i-scrollPos)*spacing,20);
				
					// Anchor 24 is TOP|RIGHT, so the placeholder score ends at x 124, halfway
					// between the two name rows.
					g.drawString("-:-",124,32+(i-scrollPos)*spacing,24);
				}
				else
				{
					g.setColor(16777215);
					
					time=league.firstLineNames[i];
					g.drawString(time+" :",5,24+(i-scrollPos)*spacing,20);
					
					g.drawString(league.secondLineNames[i],5,40+(i-scrollPos)*spacing,20);
					g.drawString(league.thirdLineNames[i],124,32+(i-scrollPos)*spacing,24);
				}	
		}
		}
		
		
		g.setColor(204,204,255);
		
		// Feines blaues Gitternetz
		g.drawLine(0,59,this.getWidth(),59);
		g.drawLine(0,99,this.getWidth(),99);
		
		// Weisser Titel
		g.getFont();
	    g.setFont( Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL) );
		g.setColor(16777215);
		g.drawString(information[mode],this.getWidth()/2,5,Graphics.TOP|Graphics.HCENTER);
	}
	
	// Tastensteuerung: Taste 22 geht zurueck, Taste 21 wirkt wie FIRE
	protected final void keyPressed(int keyCode)
	{
		if (keyCode==22)
		{
			if (mode==2)
			{
				this.midlet.C(3);
			}
			else this.midlet.C(4);
		}
		else
		{
			int action= this.getGameAction(keyCode);
			
			// Key 21 overrides whatever game action the device mapped to it.
			if (keyCode==21) action=Canvas.FIRE;
	
			
			if (mode<2)
			{
			switch(action)
			{
				case Canvas.DOWN:
				case Canvas.LEFT:
				{
					// In the list modes LEFT also moves forward and RIGHT moves back, while in
					// price mode LEFT and RIGHT change the price instead.
					if (selected<2) this.selected++;
					else this.selected=0;
					break;
				}
				case Canvas.UP:
				case Canvas.RIGHT:
					if (selected>0) this.selected--;
					else this.selected=2;
					break;
				case Canvas.FIRE:
					midlet.C(-1);
					break;
			}
		}
		else
		{
			switch(action)
			{
				case Canvas.DOWN:
				{
					if (selected<2) this.selected++;
					else this.selected=0;
					break;
				}
				case Canvas.UP:
					if (selected>0) this.selected--;
					else this.selected=2;
					break;
				case Canvas.LEFT:
					// A price never drops below 0, but RIGHT has no upper limit.
					if (preis[selected]>0) preis[selected]--;
					break;
				case Canvas.RIGHT:
					preis[selected]++;
					break;
				case Canvas.FIRE:
					// Same write-back as the first soft button, followed by the same C(-1) call.
					midlet.game.prices[0]=preis[0];
					midlet.game.prices[1]=preis[1];
					midlet.game.prices[2]=preis[2];
					midlet.C(-1);
					break;
			}
			
		}
		}
		// Screen nachzeichnen
		this.repaint();
		
	}
	
	// Soft-Buttons
	public final void commandAction(Command c, Displayable d)
	{		
		if (c.equals(cmnDoneP))
		{
			midlet.game.prices[0]=preis[0];
			midlet.game.prices[1]=preis[1];
			midlet.game.prices[2]=preis[2];
			
			midlet.C(-1);
		}
		else if (c.equals(cmnPlayP))
		{
			if (mode==2)
			{
				this.midlet.C(3);
			}
			else this.midlet.C(4);
		}
    }

}
