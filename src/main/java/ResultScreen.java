/*
 * Settles a finished round in the constructor and then shows the user's result and gate income.
 * The constructor reads the opponent, score and fixture texts before league.nextRound advances the
 * round. It also applies injuries, mid-season and season-end updates, gate income and money,
 * promotion or relegation by swapping names between the 18-name blocks of league.teamNames, and
 * stadium upgrades, so each new instance applies these changes again. The Weiter command, fire,
 * key 21 and key 22 all pass exitCode to midlet.C.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ResultScreen extends Canvas implements CommandListener {  
    private Command blankCommand, continueCommand;
    public Image image = null;
    public League league;
    public Team userTeam;
    public int extra = 0;
    public int winner = -1;
    public int exitCode = -1;
    public FuMaMidlet midlet;
    public int side = -1;
    public String opponent;
    public String ownTeam;
    public String matchTitle = "";
    public String score;
    public int matchKind;
    public int swapIndex;
    public String temp = "";

    
    public ResultScreen(FuMaMidlet mid) {
        System.out.println("scrErgebnis started");
        midlet = mid;
        league=midlet.game.league;
        userTeam=midlet.game.userTeam;
        // Round parity picks the side. An odd round gives side 1, the only case that earns gate
        // income and draws the user's team first.
        matchKind=league.round;
        side=matchKind%2;
        opponent=league.getUserOpponentName();
        ownTeam=userTeam.getDisplayName();
        
        league.updatePlayerCondition(league.getUserSide(side));  
        userTeam.applyTrainingBonus();   
        //Verletzungen und Gelbe Karten
        if (matchKind!=17 && matchKind!= 34 && midlet.randomInt(10)==5) { 
                midlet.game.injuredPlayer=league.findLowestFitnessPlayer(); 
                midlet.game.injuredPlayer.suspension+=(1+midlet.randomInt(6)); 
                if (midlet.game.injuredPlayer.status==1) midlet.game.injuredPlayer.status=0;
        }
        // Halbzeit
        if (matchKind==17) { 
            userTeam.applyTrainingResults();
            league.updatePlayerStatuses();
            league.refreshTransferList(17);
            league.updateAllPlayers();
            league.adjustPlayerFitness();
            midlet.messageType=5; 
        }
        //Verletzung
        if (league.getReturningPlayerId()>0) { 
            exitCode = 1000; 
            midlet.game.offeredPlayer=userTeam.findPlayer(league.getReturningPlayerId());
        }
        //Einnahmen etc.
        if (side==1) league.gateIncome=league.computeGateIncome();
        else   league.gateIncome=0;
        // Example: gate income 20000, prize money 50000 and salaries 60000 change money by +10000.
        // Standings are sorted after this, so the season-end block reads the final order.
        midlet.game.money += league.gateIncome+midlet.game.prizeMoney[midlet.game.level] -userTeam.totalSalary;
        league.sortStandings();
        //Saisonende
        if (matchKind==34) {
            midlet.game.season+=1;
            int newteam=7;
            int oldteam = midlet.game.level;
            league.round=0;
            userTeam.applyTrainingResults();
            league.updatePlayerStatuses();
            league.refreshTransferList(0);
            league.tickPlayerTimers();
            league.updateTeamRatings();
            league.adjustPlayerFitness();
            league.updateAllPlayers();
            // oldpos is the 1-based place of team index 0, the slot where the code below keeps the
            // user's name.
            int oldpos=0;
            for (int i=0;i<18;i++) {          
                if (league.standingsOrder[i]==0) oldpos=i+1;
            }
            int border=0; 
            int bordernew=0; 
            // At level 1, place 1 sets newteam 1 and places 16-18 set 3. At level 2, places 1-3
            // set 2 and places 15-18 set 3. At level 3, places 1-4 set 2 and places 15-18 set 4.
            // Any other case keeps 7. border counts the top places exchanged with the level above,
            // and bordernew the bottom places exchanged with the level below.
            switch (oldteam) {
                case 1: 
                    border=0; 
                    bordernew=3; 
                    if  (oldpos==1) newteam=1; 
                    if  (oldpos>18-3) newteam=3; 
                    break;
                case 2:
                    border=3;
                    bordernew=4;
                    if  (oldpos<1+border) newteam=2; 
                    if  (oldpos>18-bordernew) newteam=3; 
                    break;
                case 3:
                    border=4;
                    bordernew=0; 
                    if  (oldpos<1+border) newteam=2; 
                    if  (oldpos>14) newteam=4; 
                    break;
            }
            midlet.messageType=newteam;   
            //Austausch                   
            int j=0;
            // teamNames stores 18 names per level at (level-1)*18 plus the team index. The top
            // border names of this block trade places with consecutive names of the block above,
            // starting at index 1 plus randomInt(13).
            if (border>0) {
                j=midlet.randomInt(13)+1;  
                for (swapIndex=0;swapIndex<border;swapIndex++){
                    temp=league.teamNames[(oldteam-1)*18+league.standingsOrder[swapIndex]];
                    league.teamNames[(oldteam-1)*18+league.standingsOrder[swapIndex]]=league.teamNames[(oldteam-2)*18+j];
                    league.teamNames[(oldteam-2)*18+j]=temp;
                    j+=1;
            }}
            if (bordernew>0) {
                j=midlet.randomInt(13)+1; 
                // Entries from place 18-bordernew up to index 17 are swapped into the block below,
                // starting at a random index.
                for (swapIndex=18-bordernew;swapIndex<18;swapIndex++){
                    temp=league.teamNames[(oldteam-1)*18+league.standingsOrder[swapIndex]];
                    league.teamNames[(oldteam-1)*18+league.standingsOrder[swapIndex]]=league.teamNames[(oldteam)*18+j];
                    league.teamNames[(oldteam)*18+j]=temp;
                    j+=1;
            }}
            //Abstieg
            if (newteam==3) {
                midlet.game.level+=1;
                for (swapIndex=oldteam*18;swapIndex<oldteam*18+17;swapIndex++) {
                    if (league.userTeamName.equals(league.teamNames[swapIndex])) j=swapIndex;
                }
                league.teamNames[j]=league.teamNames[oldteam*18];
                league.teamNames[oldteam*18]=league.userTeamName;                
            }
            //Aufstieg
            if (newteam==2) {
                midlet.game.level-=1;
                for (swapIndex=(oldteam-2)*18;swapIndex<(oldteam-2)*18+17;swapIndex++) {
                    if (league.userTeamName.equals(league.teamNames[swapIndex])) j=swapIndex;
                }
                league.teamNames[j]=league.teamNames[(oldteam-2)*18];
                league.teamNames[(oldteam-2)*18]=league.userTeamName;
            }
            league.setTeamNames(); 
        }
        //score 
        score=league.getScoreText(0);
        //Werte übertragen
        for (int i=0;i<9;i++) {
             league.thirdLineNames[i]=league.getScoreText(i);
             league.firstLineNames[i]=league.getHomeTeamName(i); 
             league.secondLineNames[i]=league.getAwayTeamName(i); 
        }
       league.nextRound();
       // Each positive upgrade counter adds 1000 capacity per processed round until it reaches 0,
       // so a counter of 3 adds 3000 over three rounds.
       for (int i=0;i<3;i++) { 
            if (midlet.game.upgrades[i]>0) {
                midlet.game.upgrades[i]-=1;
                midlet.game.capacity[i]+=1000;
           }
       }
       matchTitle=league.lastMatchLog;
        
       try { 
             image = Image.createImage("/schiri2.png");
        } catch (IOException e) {
            System.out.println(e.toString());
        }
       blankCommand = new Command("",Command.SCREEN,1); 
       continueCommand = new Command("Weiter",Command.SCREEN,1); 

       addCommand(blankCommand); 
       addCommand(continueCommand);

       setCommandListener(this);
    }   
       
    protected final void paint(Graphics g) {
        // Side 1 puts the user's team first, on the left with "vs.", and the opponent
        // right-aligned below it.
        String h,a;
        if (side==1){h=ownTeam;a=opponent;}
        else {h=opponent;a=ownTeam;}
        //Mannschaftsnamen
        g.setColor(0x000000);
        g.drawImage(image,0,0,Graphics.TOP|Graphics.LEFT);
        g.drawString(h+" vs.",8,30,Graphics.LEFT|Graphics.TOP);
        g.drawString(a,getWidth()-8,50,Graphics.RIGHT|Graphics.TOP);
        g.drawString(score, getWidth()/2,70, Graphics.HCENTER|Graphics.TOP );
        //Einnahmen
        g.getFont();
        g.setFont(Font.getFont(0, 0, Font.SIZE_SMALL)); 
        g.drawString("Einnahmen: "+midlet.formatMoney(league.gateIncome),8,89,Graphics.LEFT|Graphics.TOP);
        //Titel
        g.setColor(0xffffff);
        g.drawString( "- Endstand -",getWidth()/2,5 , Graphics.HCENTER | Graphics.TOP );
    }

    /**
     * Key 22, key 21 and the fire action all pass exitCode: 1000 after a returning player,
     * otherwise -1.
     */
    protected final void keyPressed(int keyCode) {
        if(keyCode == 22) midlet.C(exitCode);
        else {
            int key = getGameAction(keyCode);
            if (keyCode == 21) key = FIRE;
            switch (key) {
                case FIRE:
                    midlet.C(exitCode); 
                break;
            }
        }
        repaint();
    }
    
    public final void commandAction(Command c, Displayable d) {
       if(c.equals(continueCommand)) {
            midlet.C(exitCode);
       }
    }
}
