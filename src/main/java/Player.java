/**
 * Holds one squad player's attributes and derives his rating, salary and prices from them. The
 * constructor and reroll roll the base attributes from the league's random source and game level,
 * then call recalculate. recalculate must run again after any change to technique, strength,
 * finishing, condition or age to keep the derived values current. TransferScreen lists players
 * through displayName, positionName, summary and priceFor, and it changes status, transferState
 * and the availability fields.
 */
public class Player {
    public String name;
    public int status;
    public int age;
    public int number;
    public int transferState, suspension, rating;
    public int availableFrom, availableUntil;
    public int technique, retirementAge, strength, condition, finishing;
    public int position;
    public int buyPrice, sellPrice;
    public int salary;
    public int matchCount, trainingCount;
    
    public Player(League m, String n, int pos, int num, int stat) { //Neue Spieler
        number=num; name=n;
        position=pos;
        trainingCount=0;
        matchCount=0;
        // Status 0 players get strength of 20 plus randomInt(10) and technique of 50 minus that,
        // so strength plus technique is always exactly 50.
        if (stat==0) { //eigene Spieler
            age=17+m.game.midlet.randomInt(6);
            strength=20+m.game.midlet.randomInt(10);
            technique=50-strength;
            finishing=50+m.game.midlet.randomInt(30);
            condition=100-m.game.midlet.randomInt(30);
            // Own players always start with availableFrom and availableUntil at 0.
            availableFrom=0; 
            availableUntil=0;
        } else {
            age=17+m.game.midlet.randomInt(15);
            // The base comes from the game level: level 1 gives 60, level 2 gives 40 and level 3
            // gives 20. Each attribute then adds randomInt(99 minus base). A level outside 0 to 3
            // throws ArrayIndexOutOfBoundsException.
            int base = new int[] {0,60,40,20}[m.game.level];
            strength=base+m.game.midlet.randomInt(99-base);
            technique=base+m.game.midlet.randomInt(99-base);
            finishing=base+m.game.midlet.randomInt(99-base);
            condition=100-m.game.midlet.randomInt(30);
            availableFrom=m.game.midlet.randomInt(15);
            // availableUntil is never below availableFrom and is capped at 17.
            availableUntil=availableFrom+m.game.midlet.randomInt(6); if (availableUntil>17) availableUntil=17;
        }
        suspension=0;  retirementAge=32+m.game.midlet.randomInt(8); 
        status=stat; transferState=0; rating=0;
        recalculate();
    }
    
    /**
     * Gives an existing player new attributes with the same rules as the non-own branch of the
     * constructor. It always sets status to 2 and leaves name, number, position and suspension
     * unchanged.
     */
    public final void reroll(League m) { //Spieler neu auswürfeln
        trainingCount=0; matchCount=0;
        status=2;
        age=17+m.game.midlet.randomInt(15);
        int base = new int[] {0,60,40,20}[m.game.level];
        strength=base+m.game.midlet.randomInt(99-base);
        technique=base+m.game.midlet.randomInt(99-base);
        finishing=base+m.game.midlet.randomInt(99-base);
        condition=100-m.game.midlet.randomInt(30);
        availableFrom=m.game.midlet.randomInt(15);
        availableUntil=availableFrom+m.game.midlet.randomInt(6); if (availableUntil>17) availableUntil=17;
        retirementAge=32+m.game.midlet.randomInt(8); 
        transferState=0; rating=0;
        recalculate();
    }
    
    /**
     * Condition is left out here, unlike in rating.
     */
    public final int total() { //Spielerstärke
        return strength+technique+finishing;
    }

    /**
     * Example: technique 50, strength 50, finishing 50 and condition 100 give rating 5500. At age
     * 25 the salary factor is 5, so salary is 27500, buyPrice is 5500*10*15 = 825000 and sellPrice
     * is 275000. The factor is age minus 20 clamped to 3..10, so anyone aged 23 or younger uses 3.
     */
    public final void recalculate() { //Spielerwerte
        rating=(technique*40 + strength*40 + finishing*10 
               + condition*10);
        int sl=age-20;
        if (sl<3) sl=3; if (sl>10) sl=10;
        salary=rating*sl;
        buyPrice=rating*10*(40-age);
        sellPrice=buyPrice/3;
    }
    
    /**
     * States 0 and 2 price at buyPrice and all others at sellPrice. With TransferScreen's types,
     * Kaufen and Verkauf show the buy price and Leihen and Verleih the sell price.
     */
    public final int priceFor(int ver) { //Preis für gegebenen Vertragsstand
        switch (ver) {
            case 0: return buyPrice;
            case 2: return buyPrice;
            default: return sellPrice;
         }
    }
    
    public final String displayName() { //Trikotnummer mit Spielername 
        return name+" ("+String.valueOf(number)+")";
    }
    
    public final String summary() { //Attribute 
        String res="";
        return String.valueOf(age)+"J T:"+String.valueOf(technique)+" K:"+String.valueOf(strength)+" F:"+String.valueOf(finishing);
    }
    
    /**
     * Positions outside 1 to 4 give an empty string.
     */
    public final String positionName() { //alphanumerische Positionskennung
        String res="";
        switch (position) {
            case 1: res="TOR"; break;
            case 2: res="ABW"; break;
            case 3: res="MIT"; break;
            case 4: res="ANG"; break;
        }
        return res;
    }
}
