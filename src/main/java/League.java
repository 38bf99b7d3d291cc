/*
 * Holds one season of an 18-team league: 37 players, the teams, 9 fixture slots per round and a
 * standings order. The constructor builds the players, the user's team 0 and 17 other teams, then
 * round 1's fixtures. Each round, nextRound calls generateFixtures to rotate the pairings and zero
 * the scores, then playRound simulates all 9 matches, awards points and re-sorts standingsOrder.
 * Match slot 0 always contains team 0, so the user-facing name and result helpers read only that
 * slot. Player status and transferState codes drive the filters and the per-round updates.
 */
import java.util.Vector;

public class League
{public GameState game=null;
 public Vector teams=null;
 public Vector matches=null;
 public Vector players=null;
 public int nextPlayerId=1;
 /**
  * Team indices in rank order. It is a permutation of 0..17 that both sort methods rearrange in
  * place.
  */
 public int[] standingsOrder={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17};
 public String[] firstLineNames={"","","","","","","","",""};
 public String[] secondLineNames={"","","","","","","","",""};
 public String[] thirdLineNames={"","","","","","","","",""};
 public String lastMatchLog="";
 public Match currentMatch=null;
 public Team currentTeam=null;
 public int round;
 public int gateIncome=0;
 public String userTeamName="FC Kickers";
 /**
  * Field initializers run in textual order, so userTeamName is already set when it is copied into
  * slot 36. Slot 18*(level-1) of each block belongs to team 0 and is skipped by setTeamNames.
  */
 public String teamNames[]={"Bremen","Bayern","Stuttgart","Leverkusen",
 "Dortmund","Dresden","Wolfsburg","Freiburg","Schalke 05","Rostock",
 "Hannover","Bochum","M'gladbach","Leipzig","Berlin","Frankfurt",
 "Hamburg","K'lautern","Unterhaching","Mainz","Burghausen",
 "Trier","Cottbus","Ulm","Oberhausen","Karlsruhe",
 "Duisburg","Aachen","Regensburg","Verden","Bielefeld",
 "Paderborn","Bonn","Berlin (A)","Aue","Ahlen",
 userTeamName,"Wuppertal","B'schweig","Paderborn","Chemnitz",
 "Uerdingen","Celle","Essen","Kiel","St. Pauli",
 "Erfurt","Aachen","Wehen","Eschborn","Offenbach",
 "Augsburg","Aalen","Schweinfurt"};
   String playerNames[]={"K. Albers","P. Brandt","R. Corvin","F. Dorn","G. Ebert","H. Falk","L. Gerlach","N. Hagen","O. Imhof","U. Jansen",
 "V. Keller","W. Lindner","E. Mertens","I. Nolte","B. Ostrow","D. Pohl","K. Quast","S. Reuter","T. Sander","M. Tessin","A. Uhde",
 "J. Vogt","C. Wendt","P. Xander","R. Yilmaz","F. Zeller","G. Arndt","H. Baum","L. Claasen","N. Dietz","O. Engel",
 "U. Fuchs","V. Grote","W. Heinz","E. Iske","I. Jaeger","B. Kurz","D. Lohse"};
 public League(GameState game)	
 { int num,type,field; 
   this.game=game; 	
   Player p=null;
   // Erstelle 37 neue Spieler
   players = new Vector(); 
   // Index bands give each player its type and field: indices 0-1 get type 1, 2-6 type 2, 7-12
   // type 3 and 13-16 type 4, all with field 0. Indices 17-19, 20-25, 26-31 and 32-36 repeat types
   // 1-4 with field 2. Ids run from 1 to 37.
   for(int n=0;n<37;n++)
   { type=1;
     field=0;
     if(n>1)
	 {type=2;
	 }
     if(n>6)
	 {type=3;
	 }	
     if(n>12)
	 {type=4;
	 }
     if(n>16)
	 {type=1;
	  field=2;
	 }
     if(n>19)
	 {type=2;
	 }
     if(n>25)
	 {type=3;
	 }
     if(n>31)
	 {type=4;
	 }
     p= new Player(this,playerNames[n],type,nextPlayerId,field);
	 players.addElement(p);
	 nextPlayerId++;
   }
   sortPlayersByValue();
   // Erstelle das erste Team
   teams = new Vector(); 
   // Only team 0 gets a squad, a score and initialization here. The other 17 teams take their
   // names from teamNames[37..53].
   currentTeam= new Team(this,userTeamName);
   teams.addElement(currentTeam);
   currentTeam.selectStartingEleven();
   currentTeam.computeAverages();
   currentTeam.computeTotalSalary();
   num=18*(game.level-1)+1;
   // Erstelle die restlichen 17 Teams
   for(int n=37;n<54;n++)
   { currentTeam= new Team(this,teamNames[n]);
     teams.addElement(currentTeam);
   }
   round=1;
   // Erstelle die Liste fuer 9 Matches
   matches = new Vector(); 
   for(int n=0;n<9;n++)
   { currentMatch= new Match(0,0);
     matches.addElement(currentMatch);
   }
   generateFixtures(round);
   // Fuehre die Standings-Liste 
   for(int n=0;n<18;n++)
   {standingsOrder[n]=n;
   }
 }
 /**
  * Sums price times attendance over three price tiers. Level (1..3) indexes the base tables, and
  * ml=18-rank rewards a high table position. Example: level 1, price 10, rank 1: (25-10)*1000 +
  * 17*3*1000 = 66000, capped at capacity[0] and floored at 0, then multiplied by 10.
  */
 public final int computeGateIncome()
 {int bg,sum,val_a,val_b,val_c,ml,lev;
  int basis_a[]={0,25,20,15};
  int basis_b[]={0,40,30,20};
  int basis_c[]={0,150,100,50};
  ml=this.findTeamRank(0);  
  ml=18-ml;	
  lev=game.level;
  bg=game.prices[0];
  val_a=(basis_a[lev]-bg)*1000+ml*Math.abs(lev-4)*1000;
  if(val_a>game.capacity[0])
  {val_a=game.capacity[0];
  }
  if(val_a<0)
  {val_a=0;
  } 
  sum=val_a*bg;
  bg=game.prices[1];
  val_b=(basis_b[lev]-bg)*500+ml*Math.abs(lev-4)*500;
  if(val_b>game.capacity[1])
  {val_b=game.capacity[1];
  }
  if(val_b<0)
  {val_b=0;
  } 
  sum=sum+val_b*bg;
  bg=game.prices[2];
  val_c=(basis_c[lev]-bg)*200+ml*Math.abs(lev-4)*200;
  if(val_c>game.capacity[2])
  {val_c=game.capacity[2];
  }
  if(val_c<0)
  {val_c=0;
  } 
  sum=sum+(val_c)*bg;
  return(sum);
 }
 
 /**
  * Team n>0 gets teamNames[n+18*(level-1)]. At level 3, for example, that is indices 37..53, and
  * team 0 keeps its name.
  */
 public final void setTeamNames()
 {int k;
  k=18*(game.level-1);
  for(int n=0;n<18;n++)
  {currentTeam=(Team)teams.elementAt(n);
   if(n>0)
   {currentTeam.name=teamNames[n+k];
   }
   currentTeam.resetFormation(game.level);
  } 
 }
 
 /**
  * Team 0 is skipped. Each call raises both ratings by 1, and any rating that passes 99 drops to a
  * random value in 80..97.
  */
 public final void updateTeamRatings()
 {for(int n=1;n<18;n++)
  {currentTeam=(Team)teams.elementAt(n);
   currentTeam.attack++;
   if(currentTeam.attack>99)
   {currentTeam.attack=80+game.random.nextInt(18);
   }
   currentTeam.defence++;
   if(currentTeam.defence>99)
   {currentTeam.defence=80+game.random.nextInt(18);
   }
  }	
 }

 /**
  * Descending bubble sort by getValue that goes back to index 0 after every swap. It is simple but
  * quadratic, and equal values never swap, so the loop ends.
  */
 public final void sortPlayersByValue() 
 { Player t1=null,t2=null;
   int n=0,m=0,q=0;
   while (n<players.size() -1)
   { t1=(Player)players.elementAt(n);
	 t2=(Player)players.elementAt(n+1);
     if(t1.total()<t2.total())
     { players.setElementAt(t2,n);
       players.setElementAt(t1,n+1);
       n=0;
     }
	 else
	 {n++;
	 }
   }
 } 
 /**
  * The loop checks positions 0..16 only. A team at position 17 keeps the default 18, which is its
  * true rank anyway.
  */
 public final int findTeamRank(int team)
 { int rank=18;	
   this.sortStandings();
   for(int n=0;n<17;n++)
   { if(this.standingsOrder[n]==team)rank=n+1;
   }
   return rank;	
 }
 
 /**
  * Same restart-on-swap bubble sort as sortPlayersByValue, with points descending. Ties keep their
  * current order.
  */
 public final void sortStandings() 
 { Team t1,t2;
   int g1,g2,n=0,q=0,m=0;
   while (n<17)
   { t1=(Team)teams.elementAt(standingsOrder[n]);
   	 t2=(Team)teams.elementAt(standingsOrder[n+1]);
	 g1=t1.points;
     g2=t2.points;
     if (g1<g2)
     { q=standingsOrder[n];
       m=standingsOrder[n+1];
       standingsOrder[n]=m;
       standingsOrder[n+1]=q;
       n=0;
     }
	else
	{n++;
    }
   }	 
 }
 
 public final void sortStandingsByScore()
 { Team t1,t2;
   int g1,g2,n=0,q=0,m=0;
   // The user team's score is refreshed before ranking by getScore. The other teams' scores are
   // used as they stand.
   game.userTeam.computeAverages(); 	
   while (n<17)
   { t1=(Team)teams.elementAt(standingsOrder[n]);
   	 t2=(Team)teams.elementAt(standingsOrder[n+1]);
	 g1=t1.getStrength();
     g2=t2.getStrength();
     if (g1<g2)
     { q=standingsOrder[n];
       m=standingsOrder[n+1];
       standingsOrder[n]=m;
       standingsOrder[n+1]=q;
       n=0;
     }
	 else
	 {n++;
     }
   }	  
 }
 
 public final void adjustPlayerFitness() 
 { Player p=null;
   for(int n=0;n<players.size();n++)
   {p=(Player)players.elementAt(n);
    // Only status 0 and 1 players are reset, to 100-10*level plus 0..9. At level 1 that gives
    // 90..99.
    if(p.status<2)
    {p.condition=100-(game.level*10)+game.random.nextInt(10);
    }	
    if(p.condition>100)
    {p.condition=100;
    }	
    if(p.condition<0)
    {p.condition=0;
    }	
   }	  
 }
 
 public final void updatePlayerCondition(int value) 
 { Player p=null;	
   int fit;
   // Worked example with training[5]=50: a status 0 player gains 3 and then 3-5, a net +1. A
   // status 1 player changes by -2. Morale moves +4 when status equals value and -2 otherwise, and
   // both values are clamped to 0..100.
   fit=game.userTeam.training[5];     		
   for(int n=0;n<players.size();n++)
   {p=(Player)players.elementAt(n); 
    if(p.suspension>0)
	{p.suspension--;
    }
    if(p.status==value)
    {p.finishing=p.finishing+4;
    }	
    else
    {p.finishing=p.finishing-2;
    }
    if(p.finishing>100) 
    {p.finishing=100;
    }	
    if(p.finishing<0) 
    {p.finishing=0;
    }
    if(p.status==0)
    {p.condition=p.condition+3;
    }
    if(p.status<2)
	{p.condition=p.condition+3-(fit/10);
	}
    if(p.condition>100)
    {p.condition=100;
    }	
    if(p.condition<0)
    {p.condition=0;
    }	
   }	  
 }
 
 public final void tickPlayerTimers() 
 { Player p=null;
   for(int n=0;n<players.size();n++)
   { p=(Player)players.elementAt(n);
     p.age++; 
     // Each call ages every player by 1. retire runs for every player whose age is above
     // retirementAge.
     if(p.age>p.retirementAge)
	 { p.reroll(this);
	 }
   }
 } 
 
 public final Player findLowestFitnessPlayer() 
 {Player p=null,q=null;   	
  for(int n=0;n<players.size();n++)
  { p=(Player)players.elementAt(n);
    // q takes the first status 0/1 player. The && short-circuits before q is read while it is
    // still null, and the method returns null when no player qualifies.
    if(p.status<2 && q==null)
	{ q=p;
	}
    if(p.status<2 && p.condition<q.condition)
    { q=p;
    }
  } 
  return q;
 }
 
 public final void refreshTransferList(int season)
 {int l;
  Player p=null;
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   // Only status 2 players are rerolled. The ranges are technique, speed and condition in l..98,
   // with l set to 60/40/20 by level, and a window that starts season+0..14, lasts up to 5 more
   // rounds and is capped at 17+season.
   if(p.status==2)
   {if(p.age>=p.retirementAge || p.age<17)
    {p.age=17+game.random.nextInt(15);
     p.retirementAge=32+game.random.nextInt(8);
    }
    l=new int[]{0,60,40,20}[game.level];
    p.technique=l+game.random.nextInt(99-l);
    p.strength=l+game.random.nextInt(99-l);
    p.condition=l+game.random.nextInt(99-l);
    p.finishing=100-game.random.nextInt(30);
	p.availableFrom=season+game.random.nextInt(15);
    p.availableUntil=p.availableFrom+game.random.nextInt(6);
	if(p.availableUntil>(17+season))
	{p.availableUntil=17+season;
	}
   }
  }
 }
 
 public final void updateAllPlayers()
 {Player p=null;
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   p.recalculate();
  }
 }
 
 public final Vector getAvailablePlayers(int gums)
 {Vector players_out=new Vector();
  Player p=null;	
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   // A player is listed either as status 2 inside their availableFrom..availableUntil round
   // window, or when transferState is at least gums.
   if((p.status==2 && 
     (round>=p.availableFrom && round<=p.availableUntil))
     || p.transferState>=gums)
   {players_out.addElement(p);
   }
  }
  return players_out;
 } 
 
 public final Vector getActivePlayers()
 {Vector players_out=new Vector();
  Player p=null;	
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   if((p.status==0 || p.status==1) 
     && p.transferState==0)
   {players_out.addElement(p);
   }
  }
  return players_out; 
 }
 
 public final int countActivePlayers()
 {Vector players_out=new Vector();
  Player p=null;	
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   if((p.status==0 || p.status==1) 
     && p.transferState==0)
   {players_out.addElement(p);
   }
  }
  return players_out.size();
 }
 
 /**
  * When several players match, the id of the last one in Vector order wins. The result is -1 when
  * none match.
  */
 public final int getReturningPlayerId()
 {Player p=null;
  int pl=-1;	
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   if((p.status==0 || p.status==1) 
     && p.transferState>1
     && p.availableUntil==round)
   {pl=p.number;	 
   }
  }
  return pl;
 }
 
 public final void updatePlayerStatuses()
 {Player p=null;	
  for(int n=0;n<players.size();n++)
  {p=(Player)players.elementAt(n);
   // The first branch resets transferState to 0, so a player moved to status 2 here cannot also
   // meet the transferState==3 branch in the same pass.
   if((p.status==0 || 
         p.status==1) 
         && p.transferState==1)
       {p.status=2;
        p.transferState=0;  
   }
   if(p.status>1 && p.transferState==3)
   {p.status=0;
    p.transferState=0;  
   }
  }
 }

 public final void nextRound()
 { round++; 	
   this.generateFixtures(round);
 }
 
 // Spielplan nach dem Rundenverfahren: Team 0 fest, die uebrigen rotieren
 public final void generateFixtures(int round)
 { int mod,wk,t=0,s=0;
   int teamRotation[]={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
   int sub_round;
   if(round>17)
   {sub_round=round-17;
   }
   else
   {sub_round=round;
   }
   teamRotation[1]=sub_round;
   for (int n=2;n<18;n++)
   {t=sub_round+n-1;
    if (t>17)
    {t=t-17;
    }
    teamRotation[n]=t;
   }
   for (int n=0;n<9;n++)
   {wk=17-n;
    currentMatch=(Match)matches.elementAt(n);
	// Home and away follow the parity of the round field rather than the parameter. Round 18
	// repeats round 1's pairings with sides swapped, because 18 is even.
	if(this.round%2==1)
    {currentMatch.homeTeam=teamRotation[n];
     currentMatch.awayTeam=teamRotation[wk];
    }
    else
    {currentMatch.homeTeam=teamRotation[wk];
     currentMatch.awayTeam=teamRotation[n];
    }
    // Scores are zeroed here, and playRound only increments them, so each playRound must follow a
    // generateFixtures call.
    currentMatch.homeGoals=0;
    currentMatch.awayGoals=0;
   }
 }  
 
 public final void playRound()
 { int bg,events,ml,rest,sum,shots_h,shots_a,shots;
   int ergebnis,match_report=-1;
   Team home=null,away=null;
   this.lastMatchLog="";
   for(int n=0;n<9;n++)
   { currentMatch=(Match)matches.elementAt(n);
     home=(Team)teams.elementAt(currentMatch.homeTeam);
	 away=(Team)teams.elementAt(currentMatch.awayTeam);
     // The strength difference gives the favoured side ml=|sum/10| shots, capped at 9. Example:
     // sum=37 gives the home side 3. The remaining rest=(9-ml)/2=3 becomes a random 0..2 extra for
     // both sides. A difference of zero gives neither side a guaranteed shot.
     sum=home.getMatchStrength(1)-away.getMatchStrength(0);
	 ml=Math.abs(sum/10);
	 if(ml>9) 
	 ml=9;
	 if(sum>0)
	 { shots_h=ml;
       shots_a=0;
     }
	 else
	 { shots_h=0;
       shots_a=ml;
     }
     rest=9-ml;
	 rest=rest/2;
     if(rest>0) 
     rest=game.random.nextInt(rest);
     shots_h=shots_h+rest;
     shots_a=shots_a+rest;
     events=shots_h+shots_a;
     while(events>0)
     { if((shots_h>0) && (shots_a>0))
       { rest=game.random.nextInt(2);
         shots=2*rest;
       }
       else
       { if(shots_h==0) 
         shots=2;
         else
         shots=0;
       }
       if(shots>0) 
	   shots_a--;
       else 
	   shots_h--;
       // Each event is coded 0 (home miss), 1 (home goal), 2 (away miss) or 3 (away goal). Match
       // slot 0, the user's match, has its code sequence appended to lastMatchLog.
       ergebnis=game.random.nextInt(2);
       ergebnis=ergebnis+shots;
       events--;
       if(n==0) lastMatchLog=lastMatchLog+String.valueOf(ergebnis);
       if(ergebnis==1) 
	   currentMatch.homeGoals++;
       if(ergebnis==3) 
	   currentMatch.awayGoals++;
     }
     // A win is worth 3 points and a draw 1 point each. Standings are re-sorted after all 9
     // matches.
     if(currentMatch.homeGoals>currentMatch.awayGoals)
	 home.points=home.points+3;
     if(currentMatch.homeGoals<currentMatch.awayGoals)
	 away.points=away.points+3;
     if(currentMatch.homeGoals==currentMatch.awayGoals)
     { home.points++;
       away.points++;
     }
   }
   this.sortStandings();
 }
 public final String getHomeTeamName(int g)
 { currentMatch=(Match)matches.elementAt(g);
   currentTeam=(Team)teams.elementAt(currentMatch.homeTeam);
   return(currentTeam.getDisplayName());
 }
 public final String getAwayTeamName(int g)
 { currentMatch=(Match)matches.elementAt(g);
   currentTeam=(Team)teams.elementAt(currentMatch.awayTeam);
   return(currentTeam.getDisplayName());
 }
 /**
  * Slot 0 holds the user's match. The method returns 1 when ud==1 and home won, or when ud==0 and
  * home did not win, and returns 0 otherwise. A draw counts as home not winning.
  */
 public final int getUserSide(int ud)
 {currentMatch=(Match)matches.elementAt(0);
  if(currentMatch.homeGoals>currentMatch.awayGoals) 
  { if(ud==1)
	{return(1);
	}
    else 
	{return(0);
	}
  }
  else
  { if(ud==0)
	{return(1);
	}
    else 
	{return(0);
	}
  }
 }
 
 public final String getScoreText(int g)
 {int bc,bg;
  currentMatch=(Match)matches.elementAt(g);
  bg=currentMatch.homeGoals;
  bc=currentMatch.awayGoals;
  return(String.valueOf(bg)+" : "+String.valueOf(bc));
 }
 
 /**
  * Team 0 is always in slot 0, so the opponent is whichever side is not index 0.
  */
 public final String getUserOpponentName()
 {currentMatch=(Match)matches.elementAt(0);
  if(currentMatch.homeTeam!=0)
  {currentTeam=(Team)teams.elementAt(currentMatch.homeTeam);
  }
  else
  {currentTeam=(Team)teams.elementAt(currentMatch.awayTeam);
  }
  return(currentTeam.getDisplayName());
 }
 public final String getOpponentName(int ud)
 {currentMatch=(Match)matches.elementAt(0);
  if(ud==1)
  {currentTeam=(Team)teams.elementAt(currentMatch.homeTeam);
  }
  else
  {  currentTeam=(Team)teams.elementAt(currentMatch.awayTeam);
  }
  return(currentTeam.getDisplayName());
 }
}
