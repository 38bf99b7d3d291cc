import java.util.Vector;

public class Formation {

    /// Container für die einzelnen Taktiken
    public Vector lines;
    
    /**
     * Serves as a cursor while each new Z is filled; once the constructor returns it refers to the
     * last element of lines, not the first.
     */
    public Z current;

    public Formation(int formationTyp, int formationQual) {
        int initPos = 256;
        int formationEdge = 2;
        // Used only in the non-goalie branch of type 1, where its value 2 equals the literal 2 of
        // the goalie branch, so both branches pass the same last argument there.
        int flankenpassNach = 2;

        // The two flags split formationQual as follows: 0 gives qual 0 and goalie 0, 1 gives 0 and
        // 1, 2 gives 256 and 0, and 3 gives 256 and 1; values above 3 behave like 2 and values
        // below 0 behave like 0.
        int qual = 0;
        int goalie = 0;
        // With qual at 256 each second argument drops by 256, so 128 - qual becomes -128 and 256 -
        // qual becomes 0.
        if (formationQual > 1) {
            qual = initPos;
        }
        if ((formationQual == 1) || (formationQual == 3)) {
            goalie = 1;
        }

        lines = new Vector();

        switch (formationTyp) {
            case 0:
                // Type 0 builds three Z objects of six calls each. Only indices 0 and 1 change
                // between them, and those two pass 1 as the fourth argument while indices 2 to 5
                // pass 0.
                current = new Z();
                lines.addElement(current);
                current.I(0, 128 - qual, 70, 1, 10, 2);
                current.I(1, 100 - qual, 60, 1, formationEdge, 2);
                current.I(2, 220 - qual, 70, 0, formationEdge, 1);
                current.I(3, 180 - qual, 60, 0, formationEdge, 2);
                current.I(4, 185 - qual, 65, 0, formationEdge, 2);
                current.I(5, 190 - qual, 70, 0, formationEdge, 2);

                current = new Z();
                lines.addElement(current);
                current.I(0, 148 - qual, 70, 1, 10, 2);
                current.I(1, 142 - qual, 60, 1, formationEdge, 6);
                current.I(2, 220 - qual, 70, 0, formationEdge, 1);
                current.I(3, 180 - qual, 60, 0, formationEdge, 2);
                current.I(4, 185 - qual, 65, 0, formationEdge, 2);
                current.I(5, 190 - qual, 70, 0, formationEdge, 2);

                current = new Z();
                lines.addElement(current);
                // With goalie set this call passes 235 and 70, otherwise 256 and 0; for
                // formationQual 2 the non-goalie call therefore passes 0 and 0.
                if (goalie == 1) {
                    current.I(0, 235 - qual, 70, 1, 10, 2);
                } else {
                    current.I(0, 256 - qual, 0, 1, 10, 2);
                }
                current.I(1, 140 - qual, 60, 1, formationEdge, 7);
                current.I(2, 220 - qual, 70, 0, formationEdge, 1);
                current.I(3, 180 - qual, 60, 0, formationEdge, 2);
                current.I(4, 185 - qual, 65, 0, formationEdge, 2);
                current.I(5, 190 - qual, 70, 0, formationEdge, 2);
                break;

            case 1:
                // Type 1 builds four Z objects of six calls each, where indices 0 to 3 pass 1 as
                // the fourth argument and indices 4 and 5 pass 0.
                current = new Z();
                lines.addElement(current);
                current.I(0, 100 - qual, 100, 1, formationEdge, 2);
                current.I(1, 155 - qual, 100, 1, formationEdge, 2);
                current.I(2, 200 - qual, 70, 1, formationEdge, 3);
                current.I(3, 95 - qual, 90, 1, formationEdge, 3);

                current.I(4, 230 - qual, 100, 0, formationEdge, 3);
                current.I(5, 230 - qual, 65, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                current.I(0, 205 - qual, 110, 1, formationEdge, 2);
                current.I(1, 200 - qual, 100, 1, formationEdge, 2);
                current.I(2, 210 - qual, 70, 1, formationEdge, 3);
                current.I(3, 95 - qual, 90, 1, formationEdge, 7);

                current.I(4, 215 - qual, 100, 0, formationEdge, 3);
                current.I(5, 230 - qual, 65, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                current.I(0, 215 - qual, 90, 1, formationEdge, 2);
                current.I(1, 200 - qual, 100, 1, formationEdge, 7);
                current.I(2, 210 - qual, 70, 1, formationEdge, 3);
                current.I(3, 95 - qual, 90, 1, formationEdge, 2);

                current.I(4, 215 - qual, 100, 0, formationEdge, 3);
                current.I(5, 230 - qual, 65, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                // The two branches differ only in the third argument of the index-0 call: 90 with
                // goalie and 100 without.
                if (goalie == 1) {
                    current.I(0, 250 - qual, 90, 1, formationEdge, 2);
                    current.I(1, 200 - qual, 100, 1, formationEdge, 6);
                    current.I(2, 210 - qual, 70, 1, formationEdge, 7);
                    current.I(3, 95 - qual, 90, 1, formationEdge, 2);

                    current.I(4, 215 - qual, 100, 0, formationEdge, 3);
                    current.I(5, 230 - qual, 65, 0, formationEdge, 1);
                } else {
                    current.I(0, 250 - qual, 100, 1, formationEdge, flankenpassNach);
                    current.I(1, 200 - qual, 100, 1, formationEdge, 6);
                    current.I(2, 210 - qual, 70, 1, formationEdge, 7);
                    current.I(3, 95 - qual, 90, 1, formationEdge, 2);

                    current.I(4, 215 - qual, 100, 0, formationEdge, 3);
                    current.I(5, 230 - qual, 65, 0, formationEdge, 1);
                }
                break;

            case 2:
                // Type 2 builds three Z objects of only three calls each, indices 0 to 2, and its
                // index-0 calls use 4 or 6 as the fifth argument.
                current = new Z();
                lines.addElement(current);
                current.I(0, 200 - qual, 74, 1, 4, 2);
                current.I(1, 160 - qual, 64, 1, formationEdge, 2);
                current.I(2, 230 - qual, 64, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                current.I(0, 200 - qual, 74, 1, 6, 2);
                current.I(1, 200 - qual, 64, 1, formationEdge, 2);
                current.I(2, 230 - qual, 64, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                // With goalie the index-0 call passes 235 and 74; without it, 250 and 50.
                if (goalie == 1) {
                    current.I(0, 235 - qual, 74, 1, 6, 2);
                    current.I(1, 200 - qual, 64, 1, formationEdge, 7);
                    current.I(2, 230 - qual, 64, 0, formationEdge, 1);
                } else {
                    current.I(0, 250 - qual, 50, 1, 6, 2);
                    current.I(1, 200 - qual, 64, 1, formationEdge, 7);
                    current.I(2, 230 - qual, 64, 0, formationEdge, 1);
                }
                break;

            case 3:
                // Type 3 builds three Z objects of five calls each, indices 0 to 4, with indices 0
                // to 2 passing 1 as the fourth argument.
                current = new Z();
                lines.addElement(current);
                current.I(0, 245 - qual, 115, 1, formationEdge, 2);
                current.I(1, 220 - qual, 100, 1, formationEdge, 2);
                current.I(2, 170 - qual, 70, 1, formationEdge, 2);
                current.I(3, 210 - qual, 70, 0, formationEdge, 2);
                current.I(4, 230 - qual, 64, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                current.I(0, 190 - qual, 70, 1, formationEdge, 2);
                current.I(1, 240 - qual, 100, 1, formationEdge, 7);
                current.I(2, 190 - qual, 70, 1, formationEdge, 2);
                current.I(3, 210 - qual, 70, 0, formationEdge, 2);
                current.I(4, 230 - qual, 64, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                // Only the index-0 call depends on goalie here: 235 and 70 versus 250 and 50.
                if (goalie == 1) {
                    current.I(0, 235 - qual, 70, 1, formationEdge, 2);
                    current.I(1, 240 - qual, 100, 1, formationEdge, 2);
                    current.I(2, 190 - qual, 70, 1, formationEdge, 1);
                    current.I(3, 210 - qual, 70, 0, formationEdge, 2);
                    current.I(4, 230 - qual, 64, 0, formationEdge, 1);
                } else {
                    current.I(0, 250 - qual, 50, 1, formationEdge, 2);
                    current.I(1, 240 - qual, 100, 1, formationEdge, 2);
                    current.I(2, 190 - qual, 70, 1, formationEdge, 1);
                    current.I(3, 210 - qual, 70, 0, formationEdge, 2);
                    current.I(4, 230 - qual, 64, 0, formationEdge, 1);
                }
                break;

            // Any formationTyp other than 0 to 3, negative values included, lands here and builds
            // four Z objects of six calls, so lines is never left empty.
            default:
                current = new Z();
                lines.addElement(current);
                current.I(0, 95 - qual, 70, 1, formationEdge, 2);
                current.I(1, 100 - qual, 40, 1, formationEdge, 3);
                current.I(2, 90 - qual, 60, 1, formationEdge, 3);
                current.I(3, 100 - qual, 80, 1, formationEdge, 2);

                current.I(4, 210 - qual, 60, 0, formationEdge, 2);
                current.I(5, 230 - qual, 65, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                current.I(0, 140 - qual, 70, 1, formationEdge, 2);
                current.I(1, 125 - qual, 40, 1, formationEdge, 3);
                current.I(2, 135 - qual, 60, 1, formationEdge, 3);
                current.I(3, 130 - qual, 80, 1, formationEdge, 2);

                current.I(4, 200 - qual, 60, 0, formationEdge, 2);
                current.I(5, 230 - qual, 65, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                current.I(0, 215 - qual, 90, 1, formationEdge, 2);
                current.I(1, 135 - qual, 40, 1, formationEdge, 3);
                current.I(2, 195 - qual, 60, 1, formationEdge, 3);
                current.I(3, 210 - qual, 80, 1, formationEdge, 2);

                current.I(4, 200 - qual, 60, 0, formationEdge, 2);
                current.I(5, 230 - qual, 65, 0, formationEdge, 1);

                current = new Z();
                lines.addElement(current);
                // Apart from the index-0 call (235 and 75 versus 250 and 90), both branches pass
                // identical values.
                if (goalie == 1) {
                    current.I(0, 235 - qual, 75, 1, formationEdge, 2);
                    current.I(1, 140 - qual, 40, 1, formationEdge, 3);
                    current.I(2, 210 - qual, 60, 1, formationEdge, 3);
                    current.I(3, 210 - qual, 80, 1, formationEdge, 7);

                    current.I(4, 200 - qual, 60, 0, formationEdge, 1);
                    current.I(5, 230 - qual, 65, 0, formationEdge, 1);
                } else {
                    current.I(0, 250 - qual, 90, 1, formationEdge, 2);
                    current.I(1, 140 - qual, 40, 1, formationEdge, 3);
                    current.I(2, 210 - qual, 60, 1, formationEdge, 3);
                    current.I(3, 210 - qual, 80, 1, formationEdge, 7);

                    current.I(4, 200 - qual, 60, 0, formationEdge, 1);
                    current.I(5, 230 - qual, 65, 0, formationEdge, 1);
                }
                break;
        }
    }
}
