/*
 * Holds one club's name, formation, training settings, table counters and four aggregate ratings.
 * It drives squad selection, training progress and match strength over league.players.
 * setFormation parses the formation into lineup and marks starters with status 1. computeAverages
 * turns those starters into ratings, which getStrength sums and getMatchStrength adjusts. Training
 * runs in two steps: applyTrainingBonus accumulates per-player counters, and applyTrainingResults
 * turns them into technique and strength changes and clears them.
 */
import java.util.Vector;

public class Team {
    public League league;

    public String formationName;
    public String name;
    /**
     * Players wanted per position index 1 to 4; index 1 stays at 1, and indices 2 to 4 come from
     * the formation string.
     */
    public int[] lineup = {0,1,0,0,0};
    /**
     * Indexed by player position for the split in applyTrainingBonus, with index 5 as the overall
     * amount.
     */
    public int[] training = {0, 47, 47, 47, 47, 33};
    public Player currentPlayer;
    public int outgoingPlayerId=0;

    public int points,goals,defence,midfield,attack,fitness;
    // Anzeigewerte der Mannschaft

    public int totalSalary=0;

    public Team(League league,String name) {
        super();
        this.league=league;
        this.name = name;
        this.points=0;
        this.goals=0;
        this.defence=20+league.game.midlet.randomInt(10);
        this.midfield=20+league.game.midlet.randomInt(10);
        this.attack=60+league.game.midlet.randomInt(20);
        this.fitness=100-league.game.midlet.randomInt(30);
        this.setFormation("4-4-2");
        selectStartingEleven();
    }
    public final void resetFormation(int level) {
        int[] bonus={0,70,40,20};
        this.points=0;
        this.goals=0;
        // bonus is indexed by level, so level must be 0 to 3; level 1 gives defence and midfield a
        // base of 70, and level 3 a base of 20.
        this.defence=bonus[level]+league.game.midlet.randomInt(10);
        this.midfield=bonus[level]+league.game.midlet.randomInt(10);
        this.attack=60+league.game.midlet.randomInt(20);
        this.fitness=100-league.game.midlet.randomInt(30);
    }
    public final Player findPlayer(int id) {
        currentPlayer=null;

        for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            if(currentPlayer.number==id) {
                return currentPlayer;
            }
        }
        // With no match, the loop leaves currentPlayer on the last player examined and returns it;
        // null is returned only for an empty list.
        return currentPlayer;
    }
    public final void computeTotalSalary() {
        currentPlayer=null;
        totalSalary=0;

        for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            // Status 0 players are the candidates selectStartingEleven picks from, and status 1
            // players are its starters; both count toward salary.
            if(currentPlayer.status==0||currentPlayer.status==1) totalSalary=totalSalary+currentPlayer.salary;
        }

    }
    public final String getDisplayName() {
            return this.name;
    }
    public final void setFormation(String formationName) {
        this.formationName=formationName;
        // Expects single-digit counts at characters 0, 2 and 4, as in 4-4-2 giving 4, 4 and 2. A
        // shorter string throws StringIndexOutOfBoundsException, and a non-digit throws
        // NumberFormatException.
        this.lineup[2]=Integer.parseInt(formationName.substring(0,1));
        this.lineup[3]=Integer.parseInt(formationName.substring(2,3));
        this.lineup[4]=Integer.parseInt(formationName.substring(4,5));
        this.selectStartingEleven();
    }
    public final Vector findPlayers(int posid,int status) {
        Vector players=new Vector();

        for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            if(currentPlayer.position==posid) {
                if(currentPlayer.status==status) {
                    // Players with a suspension of 1 or more are left out; the result keeps the
                    // order of league.players.
                    if(currentPlayer.suspension<1) players.addElement(currentPlayer);
                }
            }
        }
        return players;
    }
    public final int getStrength() {
        return this.defence + this.midfield + this.attack + this.fitness;
    }
    public final void computeAverages() {
        int defence=0;
        int midfield=0;
        int attack=0;
        int fitness=0;

        for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            if(currentPlayer.status==1) {
                defence=defence+currentPlayer.strength;
                midfield=midfield+currentPlayer.technique;
                attack=attack+currentPlayer.finishing;
                fitness=fitness+currentPlayer.condition;
            }
        }
        // Divides by 11 whatever the number of starters, so with 9 starters each rating is the sum
        // over 9 players divided by 11.
        this.defence=(defence/11);
        this.midfield=(midfield/11);
        this.attack=(attack/11);
        this.fitness=(fitness/11);
    }
    public final int getMatchStrength(int side) {
        int result=0;
        // Only the team named league.userTeamName recomputes its ratings from current starters;
        // other teams use their stored ratings.
        if(this.name.equals(league.userTeamName)) {
            this.computeAverages();
            int value=getStrength();
            // Adds (randomInt(5)+5) percent of value when four defenders are fielded and side is
            // 0, or when they are not and side is 1.
            if(this.lineup[2]==4&&side==0) value=value+((league.game.midlet.randomInt(5)+5)*value/100);
            if(this.lineup[2]!=4&&side==1) value=value+((league.game.midlet.randomInt(5)+5)*value/100);
            if(this.lineup[4]==3) {
                result=value+(midfield*2);
            } else {
                result=value+(defence*2);
            }
        } else {
            result=getStrength();
            // For example, strength 200 with midfield 40 and defence 30 gives 200 + 10 + 40 + 30 =
            // 280.
            result=result+((5 * result)/100)+midfield+defence;
        }
        return result;
    }
    public final void applyTrainingBonus() {
        int value=this.training[5];
        for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            if(currentPlayer.status==1||currentPlayer.status==0) {
                // Splits training[5] between the position weight and its complement to 94; with 33
                // and weight 47, both counters grow by 33*47/100 = 15.
                currentPlayer.trainingCount=currentPlayer.trainingCount+(value*this.training[currentPlayer.position]/100);
                currentPlayer.matchCount=currentPlayer.matchCount+(value*(94-this.training[currentPlayer.position])/100);
            }
        }
    }
    public final void applyTrainingResults() {
       for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            if(currentPlayer.status==1||currentPlayer.status==0) {
                // A counter under 100 costs one point, 100 to 199 changes nothing, and 400 adds 2.
                // Results are then clamped to 1..99 and both counters cleared.
                if(currentPlayer.trainingCount<100) {
                    currentPlayer.technique=currentPlayer.technique-1;
                } else {
                    currentPlayer.technique=currentPlayer.technique+(currentPlayer.trainingCount/200);
                }
                if(currentPlayer.matchCount<100) {
                    currentPlayer.strength=currentPlayer.strength-1;
                } else {
                    currentPlayer.strength=currentPlayer.strength+(currentPlayer.matchCount/200);
                }
                if(currentPlayer.technique>99) currentPlayer.technique=99;
                if(currentPlayer.technique<1) currentPlayer.technique=1;
                if(currentPlayer.strength>99) currentPlayer.strength=99;
                if(currentPlayer.strength<1) currentPlayer.strength=1;
                currentPlayer.trainingCount=0;
                currentPlayer.matchCount=0;
            }
        }
    }
    public final void selectStartingEleven() {
        for(int i=0;i<this.league.players.size();i++) {
            currentPlayer = (Player)this.league.players.elementAt(i);
            // Demotes all current starters first, so a formation change cannot leave surplus
            // players at status 1.
            if(currentPlayer.status==1) currentPlayer.status=0;
        }
        Vector players=new Vector();
        int count=0;
        for(int i=1;i<5;i++) {
            players=this.findPlayers(i,0);
            // Takes the first lineup[i] eligible players in list order, or all of them if fewer
            // exist, so the eleven can come up short.
            if(players.size()<this.lineup[i]) {
                count=players.size();
            } else {
                count=this.lineup[i];
            }
            for(int ii=0;ii<count;ii++) {
                currentPlayer=(Player)players.elementAt(ii);
                currentPlayer.status=1;
            }
        }
    }
}
