import java.util.Vector;

/**
 * Team state and lineup helpers. Players live in league.B. selectStartingEleven marks starters
 * with S 1 and picks them from players with S 0.
 */
public class S {
    public B league;

    public String formationName;
    public String name;
    /**
     * Indexes 1 to 4 are the player counts per position id Z. Index 1 is fixed at 1, and
     * setFormation fills indexes 2 to 4.
     */
    public int[] lineup = {0,1,0,0,0};
    /**
     * Indexes 1 to 4 are per-position training values looked up by player Z. Index 5 is the
     * training intensity used by applyTrainingBonus.
     */
    public int[] positionValues = {0, 47, 47, 47, 47, 33};
    public J currentPlayer;
    public int rank=0;

    public int points,goals,defence,midfield,attack,fitness;
    // Anzeigewerte der Mannschaft

    public int totalSalary=0;

    public S(B league,String name) {
        super();
        this.league=league;
        this.name = name;
        this.points=0;
        this.goals=0;
        this.defence=20+league.I.I.I(10);
        this.midfield=20+league.I.I.I(10);
        this.attack=60+league.I.I.I(20);
        this.fitness=100-league.I.I.I(30);
        this.setFormation("4-4-2");
        selectStartingEleven();
    }
    public final void resetFormation(int level) {
        // Indexed by level, so level must be 0 to 3. Level 0 gives no base for defence and
        // midfield.
        int[] bonus={0,70,40,20};
        this.points=0;
        this.goals=0;
        this.defence=bonus[level]+league.I.I.I(10);
        this.midfield=bonus[level]+league.I.I.I(10);
        this.attack=60+league.I.I.I(20);
        this.fitness=100-league.I.I.I(30);
    }
    /**
     * If no id matches, this returns the last player scanned, or null when league.B is empty.
     */
    public final J findPlayer(int id) {
        currentPlayer=null;

        for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            if(currentPlayer.A==id) {
                return currentPlayer;
            }
        }
        return currentPlayer;
    }
    public final void computeTotalSalary() {
        currentPlayer=null;
        totalSalary=0;

        for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            // Both starters (1) and available players (0) count toward the salary.
            if(currentPlayer.S==0||currentPlayer.S==1) totalSalary=totalSalary+currentPlayer.L;
        }

    }
    public final String getName() {
            return this.name;
    }
    /**
     * Expects the form "d-d-d" with single digits at 0, 2 and 4. For example, "4-4-2" gives 4, 4,
     * 2. Other shapes throw from substring or parseInt.
     */
    public final void setFormation(String formationName) {
        this.formationName=formationName;
        this.lineup[2]=Integer.parseInt(formationName.substring(0,1));
        this.lineup[3]=Integer.parseInt(formationName.substring(2,3));
        this.lineup[4]=Integer.parseInt(formationName.substring(4,5));
        this.selectStartingEleven();
    }
    public final Vector findPlayers(int posid,int status) {
        Vector players=new Vector();

        for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            if(currentPlayer.Z==posid) {
                if(currentPlayer.S==status) {
                    // Only players with R below 1 are returned.
                    if(currentPlayer.R<1) players.addElement(currentPlayer);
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

        for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            if(currentPlayer.S==1) {
                defence=defence+currentPlayer.C;
                midfield=midfield+currentPlayer.B;
                attack=attack+currentPlayer.D;
                fitness=fitness+currentPlayer.F;
            }
        }
        // Always divides by 11, however many players have S 1, so a short lineup lowers the
        // averages.
        this.defence=(defence/11);
        this.midfield=(midfield/11);
        this.attack=(attack/11);
        this.fitness=(fitness/11);
    }
    public final int getPrice(int position) {
        int result=0;
        // This compares references, not string contents.
        if(this.name==league.H) {
            this.computeAverages();
            int value=getStrength();
            if(this.lineup[2]==4&&position==0) value=value+((league.I.I.I(5)+5)*value/100);
            if(this.lineup[2]!=4&&position==1) value=value+((league.I.I.I(5)+5)*value/100);
            if(this.lineup[4]==3) {
                result=value+(midfield*2);
            } else {
                result=value+(defence*2);
            }
        } else {
            result=getStrength();
            // Example: strength 200, midfield 30, defence 25 gives 200+10+30+25 = 265.
            result=result+((5 * result)/100)+midfield+defence;
        }
        return result;
    }
    public final void applyTrainingBonus() {
        int value=this.positionValues[5];
        for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            if(currentPlayer.S==1||currentPlayer.S==0) {
                // With intensity 33 and a position value of 47, P gains 33*47/100 = 15 and O gains
                // 33*47/100 = 15.
                currentPlayer.P=currentPlayer.P+(value*this.positionValues[currentPlayer.Z]/100);
                currentPlayer.O=currentPlayer.O+(value*(94-this.positionValues[currentPlayer.Z])/100);
            }
        }
    }
    public final void applyTrainingResults() {
       for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            if(currentPlayer.S==1||currentPlayer.S==0) {
                // Points below 100 cost one point. Otherwise P/200 is added, so 250 adds 1. Both
                // ratings are then clamped to 1 to 99 and the points reset to 0.
                if(currentPlayer.P<100) {
                    currentPlayer.B=currentPlayer.B-1;
                } else {
                    currentPlayer.B=currentPlayer.B+(currentPlayer.P/200);
                }
                if(currentPlayer.O<100) {
                    currentPlayer.C=currentPlayer.C-1;
                } else {
                    currentPlayer.C=currentPlayer.C+(currentPlayer.O/200);
                }
                if(currentPlayer.B>99) currentPlayer.B=99;
                if(currentPlayer.B<1) currentPlayer.B=1;
                if(currentPlayer.C>99) currentPlayer.C=99;
                if(currentPlayer.C<1) currentPlayer.C=1;
                currentPlayer.P=0;
                currentPlayer.O=0;
            }
        }
    }
    public final void selectStartingEleven() {
        // Starters are demoted first so repeated calls do not keep old picks.
        for(int i=0;i<this.league.B.size();i++) {
            currentPlayer = (J)this.league.B.elementAt(i);
            if(currentPlayer.S==1) currentPlayer.S=0;
        }
        Vector players=new Vector();
        int count=0;
        for(int i=1;i<5;i++) {
            players=this.findPlayers(i,0);
            // Takes the first count players in list order. If too few are available, the position
            // stays short.
            if(players.size()<this.lineup[i]) {
                count=players.size();
            } else {
                count=this.lineup[i];
            }
            for(int ii=0;ii<count;ii++) {
                currentPlayer=(J)players.elementAt(ii);
                currentPlayer.S=1;
            }
        }
    }
}
