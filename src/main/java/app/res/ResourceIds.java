/*
 * Holds only data: int arrays that each list a set of resource ids, and int constants that name
 * positions inside those arrays. No method runs here; a reader pairs an array with the constants
 * sharing its name stem, so attrIdsSet24 goes with attrIdsSet24Index19, and the constant selects
 * one entry by position. The same id often sits at different positions in different arrays, so a
 * constant only means something against its own array. Every array lists its ids in ascending
 * numeric order, every constant equals the number after Index in its name, and every constant lies
 * inside the bounds of its array.
 */
package app.res;

/**
 * Styleable attribute sets and the indices of their entries. Each "IndexN"
 * constant is the position of an attribute inside the set of the same name.
 */
public final class ResourceIds {

    /**
     * Constants are declared interleaved across sets rather than grouped. Each is a static final
     * int set from a literal, so Java treats it as a compile-time constant: declaration order has
     * no effect, and calling classes compile the literal value in directly. A changed value
     * therefore reaches a caller only after that caller is recompiled. Here 19 taken against
     * attrIdsSet24 selects 2130969717, the twentieth of its 24 entries.
     */
    public static final int attrIdsSet24Index19 = 19;
    /**
     * attrIdsSet31 has three entries, and Index0, Index1 and Index2 name all of them; position 0
     * reaches 2130969288.
     */
    public static final int attrIdsSet31Index0 = 0;
    /**
     * attrIdsSet48 holds 2130968707 and 2130968708, so position 1 reaches 2130968708. Its position
     * 0 holds the id that attrIdsSet50 keeps at position 0, so attrIdsSet48Index0 and
     * attrIdsSet50Index0 both equal 0 and both reach 2130968707, each through its own array.
     */
    public static final int attrIdsSet48Index1 = 1;
    /**
     * Against attrIdsSet74, position 9 is 2130969065. The same id sits at position 1 of
     * attrIdsSet99 and position 6 of attrIdsSet120, which is why their constants for it read 1 and
     * 6 rather than 9. Reading attrIdsSet99 at 9 reaches 2130969337 instead, so a constant must
     * never be applied to another set's array.
     */
    public static final int attrIdsSet74Index9 = 9;
    /**
     * attrIdsSet79 has 11 entries, and its named positions are 0 to 4 and 6 to 10. Position 4
     * reaches 2130968759; position 5, which holds 2130968764, has no constant of this set.
     */
    public static final int attrIdsSet79Index4 = 4;
    /**
     * attrIdsSet98 has five entries, all named by Index0 through Index4. Position 0 holds
     * 16843093, and its only id above 2,130,000,000, 2130969939, is the last, at position 4.
     */
    public static final int attrIdsSet98Index0 = 0;
    /**
     * Position 3 of attrIdsSet116 holds 2130968940. attrIdsSet27 carries the same id at position
     * 10, so the number 3 is tied to this array's layout and not to the id itself.
     */
    public static final int attrIdsSet116Index3 = 3;
    /**
     * For positions 0 to 21, attrIdsSet129 runs up by one from 2130970125, so the id reached
     * equals 2130970125 plus the index: 15 gives 2130970140. From position 22 the run skips values
     * (22 gives 2130970148, 24 gives 2130970151), so that sum holds only up to 21.
     */
    public static final int attrIdsSet129Index15 = 15;
    /**
     * attrIdsSet132 has 72 entries, the most of any array with named positions. Position 23
     * reaches 2130968969, the last of the consecutive run 2130968964 to 2130968969 held at
     * positions 18 to 23.
     */
    public static final int attrIdsSet132Index23 = 23;
    /**
     * Position 20 of attrIdsSet24 reaches 2130969721. Positions 14 to 20 of attrIdsSet24 hold
     * exactly the seven ids of attrIdsSet60 in the same order, so 20 here matches 6 there, and 19
     * here matches 5; attrIdsSet60 has no constants of its own.
     */
    public static final int attrIdsSet24Index20 = 20;
    public static final int attrIdsSet31Index1 = 1;
    /**
     * Positions 10 through 16 of attrIdsSet74 are all named, and 10 reaches 2130969262. Positions
     * 17 and 18, which hold 2130969939 and 2130969947, carry no constant; naming resumes at 19.
     */
    public static final int attrIdsSet74Index10 = 10;
    /**
     * Naming for attrIdsSet79 resumes at 6, which reaches 2130968794. The step from Index4 to
     * Index6 is a gap in named positions only; the array itself stays contiguous from 0 to 10, and
     * reading position 5 still returns 2130968764.
     */
    public static final int attrIdsSet79Index6 = 6;
    public static final int attrIdsSet98Index1 = 1;
    public static final int attrIdsSet116Index4 = 4;
    public static final int attrIdsSet129Index16 = 16;
    public static final int attrIdsSet132Index24 = 24;
    /**
     * Position 21 of attrIdsSet24 reaches 2130969939, while position 22, which holds 2130969947,
     * has no constant. These two ids appear side by side in many arrays here, at different
     * positions each time: 37 and 38 in attrIdsSet29, 17 and 18 in attrIdsSet74, 8 and 9 in
     * attrIdsSet78, and 60 and 61 in attrIdsSet132.
     */
    public static final int attrIdsSet24Index21 = 21;
    public static final int attrIdsSet31Index2 = 2;
    public static final int attrIdsSet74Index11 = 11;
    public static final int attrIdsSet79Index7 = 7;
    public static final int attrIdsSet98Index2 = 2;
    public static final int attrIdsSet116Index5 = 5;
    public static final int attrIdsSet129Index17 = 17;
    public static final int attrIdsSet132Index25 = 25;
    /**
     * 23 is the highest valid position of attrIdsSet24, whose length is 24, and it reaches
     * 2130969952. Any larger index used to read that array throws ArrayIndexOutOfBoundsException.
     */
    public static final int attrIdsSet24Index23 = 23;
    /**
     * attrIdsSet50 has one entry, so 0 is its only valid position; it reaches 2130968707.
     */
    public static final int attrIdsSet50Index0 = 0;
    public static final int attrIdsSet74Index12 = 12;
    public static final int attrIdsSet79Index8 = 8;
    public static final int attrIdsSet98Index3 = 3;
    public static final int attrIdsSet116Index6 = 6;
    public static final int attrIdsSet129Index18 = 18;
    public static final int attrIdsSet132Index26 = 26;
    /**
     * attrIdsSet32 holds 2130968850 and 2130968853, named by Index0 and Index1. The id 2130968851
     * between them is not in this set; it opens attrIdsSet33 instead.
     */
    public static final int attrIdsSet32Index0 = 0;
    public static final int attrIdsSet74Index13 = 13;
    public static final int attrIdsSet79Index9 = 9;
    public static final int attrIdsSet98Index4 = 4;
    public static final int attrIdsSet116Index9 = 9;
    public static final int attrIdsSet129Index19 = 19;
    public static final int attrIdsSet132Index27 = 27;
    public static final int attrIdsSet32Index1 = 1;
    public static final int attrIdsSet74Index14 = 14;
    public static final int attrIdsSet79Index10 = 10;
    public static final int attrIdsSet116Index10 = 10;
    public static final int attrIdsSet129Index20 = 20;
    public static final int attrIdsSet132Index28 = 28;
    /**
     * The Padding constants name all twelve positions of attrIdsPadding, 0 to 11, so
     * PaddingIndex11 reaches its last entry, 2130970334. Here the stem links the constants to
     * attrIdsPadding by name rather than by a set number, and every value lies inside that array's
     * bounds.
     */
    public static final int attrIdsPaddingIndex0 = 0;
    public static final int attrIdsSet74Index15 = 15;
    public static final int attrIdsSet99Index0 = 0;
    public static final int attrIdsSet129Index21 = 21;
    public static final int attrIdsSet132Index29 = 29;
    public static final int attrIdsPaddingIndex1 = 1;
    /**
     * Only position 3 of the thirteen-entry attrIdsSet27 has a constant; it reaches 2130968777.
     */
    public static final int attrIdsSet27Index3 = 3;
    /**
     * Positions 0 to 2 of attrIdsSet33 are all named. Position 1 holds 2130969558, the single
     * entry of attrIdsSet107, so attrIdsSet33Index1 and attrIdsSet107Index0 reach that id through
     * different arrays.
     */
    public static final int attrIdsSet33Index0 = 0;
    public static final int attrIdsSet74Index16 = 16;
    public static final int attrIdsSet99Index1 = 1;
    /**
     * Named positions of attrIdsSet117 run only from 2 to 6, and 2 reaches 16843840. Its first
     * five entries match the first five of attrIdsSet24, so Index2 to Index4 here equal
     * attrIdsSet24Index2 to Index4 both in value and in the id reached.
     */
    public static final int attrIdsSet117Index2 = 2;
    public static final int attrIdsSet129Index22 = 22;
    public static final int attrIdsSet132Index30 = 30;
    public static final int attrIdsPaddingIndex2 = 2;
    public static final int attrIdsSet33Index1 = 1;
    /**
     * attrIdsSet54 holds three ids, two below 17,000,000 followed by 2130969186, and Index0 to
     * Index2 name all of them.
     */
    public static final int attrIdsSet54Index0 = 0;
    public static final int attrIdsSet74Index19 = 19;
    /**
     * attrIdsSet81 has five entries, but its named positions are only 0 to 3. Position 0 reaches
     * 2130969024; position 4 holds 2130969373 and has no constant.
     */
    public static final int attrIdsSet81Index0 = 0;
    public static final int attrIdsSet99Index2 = 2;
    public static final int attrIdsSet117Index3 = 3;
    public static final int attrIdsSet129Index23 = 23;
    public static final int attrIdsSet132Index31 = 31;
    public static final int attrIdsPaddingIndex3 = 3;
    public static final int attrIdsSet33Index2 = 2;
    public static final int attrIdsSet54Index1 = 1;
    public static final int attrIdsSet74Index20 = 20;
    public static final int attrIdsSet81Index1 = 1;
    public static final int attrIdsSet99Index3 = 3;
    public static final int attrIdsSet117Index4 = 4;
    public static final int attrIdsSet129Index24 = 24;
    public static final int attrIdsSet132Index32 = 32;
    public static final int attrIdsPaddingIndex4 = 4;
    /**
     * attrIdsSet29 has 42 entries, and its named positions are 0, 1 and 3 through 41. Position 0
     * reaches 16842804 and position 41 reaches 2130970225; positions 0 to 6 are the seven ids
     * below 17,000,000.
     */
    public static final int attrIdsSet29Index0 = 0;
    public static final int attrIdsSet54Index2 = 2;
    public static final int attrIdsSet74Index21 = 21;
    public static final int attrIdsSet81Index2 = 2;
    public static final int attrIdsSet99Index4 = 4;
    public static final int attrIdsSet117Index5 = 5;
    public static final int attrIdsSet129Index25 = 25;
    public static final int attrIdsSet132Index33 = 33;
    public static final int attrIdsPaddingIndex5 = 5;
    public static final int attrIdsSet29Index1 = 1;
    /**
     * All 24 positions of attrIdsSet34 are named, from 0, which reaches 2130968865, to 23, which
     * reaches 2130970276.
     */
    public static final int attrIdsSet34Index0 = 0;
    public static final int attrIdsSet81Index3 = 3;
    public static final int attrIdsSet99Index5 = 5;
    public static final int attrIdsSet117Index6 = 6;
    public static final int attrIdsSet129Index26 = 26;
    public static final int attrIdsSet132Index34 = 34;
    public static final int attrIdsPaddingIndex6 = 6;
    public static final int attrIdsSet29Index3 = 3;
    public static final int attrIdsSet34Index1 = 1;
    /**
     * attrIdsSet75 has four entries, all named. Its last two, 2130969934 and 2130969987, also sit
     * at positions 4 and 6 of attrIdsSet30, which has no constants.
     */
    public static final int attrIdsSet75Index0 = 0;
    public static final int attrIdsSet99Index6 = 6;
    public static final int attrIdsSet132Index35 = 35;
    public static final int attrIdsPaddingIndex7 = 7;
    public static final int attrIdsSet29Index4 = 4;
    public static final int attrIdsSet34Index2 = 2;
    public static final int attrIdsSet75Index1 = 1;
    /**
     * attrIdsSet82 holds 2130968764 and 2130970327. Both ids are also in attrIdsSet79, at
     * positions 5 and 10, so attrIdsSet82Index1 (value 1) and attrIdsSet79Index10 (value 10) reach
     * the same id.
     */
    public static final int attrIdsSet82Index0 = 0;
    public static final int attrIdsSet99Index7 = 7;
    /**
     * attrIdsSet130 has 16 entries, and its named positions are 0 to 10, 12 and 14. Index12
     * reaches 2130969172 and Index14 reaches 2130970161; attrIdsToolbar holds those same ids at
     * positions 16 and 20.
     */
    public static final int attrIdsSet130Index0 = 0;
    public static final int attrIdsSet132Index36 = 36;
    public static final int attrIdsPaddingIndex8 = 8;
    public static final int attrIdsSet29Index5 = 5;
    public static final int attrIdsSet34Index3 = 3;
    public static final int attrIdsSet75Index2 = 2;
    public static final int attrIdsSet82Index1 = 1;
    public static final int attrIdsSet99Index8 = 8;
    public static final int attrIdsSet130Index1 = 1;
    public static final int attrIdsSet132Index37 = 37;
    public static final int attrIdsPaddingIndex9 = 9;
    public static final int attrIdsSet29Index6 = 6;
    public static final int attrIdsSet34Index4 = 4;
    public static final int attrIdsSet75Index3 = 3;
    public static final int attrIdsSet99Index9 = 9;
    /**
     * All ten positions of attrIdsSet120 are named, from 0, which reaches 16843039, to 9, which
     * reaches 2130969947.
     */
    public static final int attrIdsSet120Index0 = 0;
    public static final int attrIdsSet130Index2 = 2;
    public static final int attrIdsSet132Index38 = 38;
    public static final int attrIdsPaddingIndex10 = 10;
    public static final int attrIdsSet29Index7 = 7;
    public static final int attrIdsSet34Index5 = 5;
    /**
     * attrIdsSet83 consists of exactly the pair 2130969939 and 2130969947, so Index0 and Index1
     * reach them at 0 and 1. The same pair sits at 21 and 22 in attrIdsSet24 and at 17 and 18 in
     * attrIdsSet74.
     */
    public static final int attrIdsSet83Index0 = 0;
    public static final int attrIdsSet99Index10 = 10;
    public static final int attrIdsSet120Index1 = 1;
    public static final int attrIdsSet130Index3 = 3;
    public static final int attrIdsSet132Index39 = 39;
    public static final int attrIdsPaddingIndex11 = 11;
    public static final int attrIdsSet29Index8 = 8;
    public static final int attrIdsSet34Index6 = 6;
    /**
     * Names for attrIdsSet76 start at 1, which reaches 2130968993. Positions 0 (16843277) and 5
     * (2130969694) carry no constant, and 9 reaches the last entry, 2130970388.
     */
    public static final int attrIdsSet76Index1 = 1;
    public static final int attrIdsSet83Index1 = 1;
    public static final int attrIdsSet99Index11 = 11;
    public static final int attrIdsSet120Index2 = 2;
    public static final int attrIdsSet130Index4 = 4;
    public static final int attrIdsSet132Index40 = 40;
    public static final int attrIdsSet29Index9 = 9;
    public static final int attrIdsSet34Index7 = 7;
    public static final int attrIdsSet76Index2 = 2;
    public static final int attrIdsSet99Index12 = 12;
    public static final int attrIdsSet120Index3 = 3;
    public static final int attrIdsSet130Index5 = 5;
    public static final int attrIdsSet132Index41 = 41;
    /**
     * The Scroll constants cover positions 1 to 8 of the nine-entry attrIdsScroll. Position 1
     * reaches 2130969206 and 8 reaches 2130970300; position 0, which holds 16843065, has no
     * constant.
     */
    public static final int attrIdsScrollIndex1 = 1;
    public static final int attrIdsSet29Index10 = 10;
    public static final int attrIdsSet34Index8 = 8;
    public static final int attrIdsSet76Index3 = 3;
    /**
     * attrIdsSet84 holds two runs of three consecutive ids: 2130970236 to 2130970238 at positions
     * 0 to 2, and 2130970296 to 2130970298 at 3 to 5. All six positions are named.
     */
    public static final int attrIdsSet84Index0 = 0;
    public static final int attrIdsSet99Index13 = 13;
    public static final int attrIdsSet120Index4 = 4;
    public static final int attrIdsSet130Index6 = 6;
    public static final int attrIdsSet132Index42 = 42;
    public static final int attrIdsScrollIndex2 = 2;
    public static final int attrIdsSet29Index11 = 11;
    public static final int attrIdsSet34Index9 = 9;
    public static final int attrIdsSet76Index4 = 4;
    public static final int attrIdsSet84Index1 = 1;
    public static final int attrIdsSet120Index5 = 5;
    public static final int attrIdsSet130Index7 = 7;
    public static final int attrIdsSet132Index43 = 43;
    public static final int attrIdsScrollIndex3 = 3;
    public static final int attrIdsSet29Index12 = 12;
    public static final int attrIdsSet34Index10 = 10;
    public static final int attrIdsSet76Index6 = 6;
    public static final int attrIdsSet84Index2 = 2;
    public static final int attrIdsSet120Index6 = 6;
    public static final int attrIdsSet130Index8 = 8;
    public static final int attrIdsSet132Index44 = 44;
    public static final int attrIdsScrollIndex4 = 4;
    public static final int attrIdsSet29Index13 = 13;
    public static final int attrIdsSet34Index11 = 11;
    public static final int attrIdsSet76Index7 = 7;
    public static final int attrIdsSet84Index3 = 3;
    public static final int attrIdsSet120Index7 = 7;
    public static final int attrIdsSet130Index9 = 9;
    public static final int attrIdsSet132Index45 = 45;
    public static final int attrIdsScrollIndex5 = 5;
    public static final int attrIdsSet29Index14 = 14;
    public static final int attrIdsSet34Index12 = 12;
    public static final int attrIdsSet76Index8 = 8;
    public static final int attrIdsSet84Index4 = 4;
    public static final int attrIdsSet120Index8 = 8;
    public static final int attrIdsSet130Index10 = 10;
    public static final int attrIdsSet132Index46 = 46;
    public static final int attrIdsScrollIndex6 = 6;
    public static final int attrIdsSet29Index15 = 15;
    public static final int attrIdsSet34Index13 = 13;
    public static final int attrIdsSet76Index9 = 9;
    public static final int attrIdsSet84Index5 = 5;
    public static final int attrIdsSet120Index9 = 9;
    public static final int attrIdsSet130Index12 = 12;
    public static final int attrIdsSet132Index47 = 47;
    public static final int attrIdsScrollIndex7 = 7;
    public static final int attrIdsSet29Index16 = 16;
    public static final int attrIdsSet34Index14 = 14;
    public static final int attrIdsSet130Index14 = 14;
    public static final int attrIdsSet132Index48 = 48;
    public static final int attrIdsScrollIndex8 = 8;
    public static final int attrIdsSet29Index17 = 17;
    public static final int attrIdsSet34Index15 = 15;
    /**
     * attrIdsSet69 holds 2130969285 and 2130969289, and both positions are named.
     */
    public static final int attrIdsSet69Index0 = 0;
    /**
     * All ten positions of attrIdsSet77 are named. Its positions 0 to 3 hold 16843191 to 16843194,
     * the same ids that attrIdsSet74 keeps at 1 to 4. So attrIdsSet77Index0 is 0, while
     * attrIdsSet74Index1 reaches 16843191 in attrIdsSet74.
     */
    public static final int attrIdsSet77Index0 = 0;
    /**
     * attrIdsSet85 and attrIdsSet86 each have three named positions and share the ids at 1 and 2
     * (16844159 and 2130969480). They differ only at 0, where attrIdsSet85 has 16843958 and
     * attrIdsSet86 has 16842804.
     */
    public static final int attrIdsSet85Index0 = 0;
    public static final int attrIdsSet132Index49 = 49;
    public static final int attrIdsSet29Index18 = 18;
    public static final int attrIdsSet34Index16 = 16;
    public static final int attrIdsSet69Index1 = 1;
    public static final int attrIdsSet77Index1 = 1;
    public static final int attrIdsSet85Index1 = 1;
    /**
     * attrIdsSet131 has the single entry 2130970212, so 0 is its only valid position.
     */
    public static final int attrIdsSet131Index0 = 0;
    public static final int attrIdsSet132Index50 = 50;
    public static final int attrIdsSet29Index19 = 19;
    public static final int attrIdsSet34Index17 = 17;
    public static final int attrIdsSet77Index2 = 2;
    public static final int attrIdsSet85Index2 = 2;
    public static final int attrIdsSet107Index0 = 0;
    public static final int attrIdsSet132Index51 = 51;
    /**
     * attrIdsSet23 has three entries, all named. Position 0 reaches 16843072, which attrIdsSet27
     * holds at position 1.
     */
    public static final int attrIdsSet23Index0 = 0;
    public static final int attrIdsSet29Index20 = 20;
    public static final int attrIdsSet34Index18 = 18;
    public static final int attrIdsSet77Index3 = 3;
    /**
     * Named positions of attrIdsSet132 cover 0 to 59 and 62 to 71. Position 0 reaches 16842766 and
     * 71 reaches its last entry, 2130970110; positions 60 and 61 hold 2130969939 and 2130969947.
     */
    public static final int attrIdsSet132Index0 = 0;
    public static final int attrIdsSet132Index52 = 52;
    public static final int attrIdsSet23Index1 = 1;
    public static final int attrIdsSet29Index21 = 21;
    public static final int attrIdsSet34Index19 = 19;
    /**
     * attrIdsSet71 holds four consecutive ids, 2130968673 to 2130968676, so position n reaches
     * 2130968673 plus n for n from 0 to 3.
     */
    public static final int attrIdsSet71Index0 = 0;
    public static final int attrIdsSet77Index4 = 4;
    public static final int attrIdsSet86Index0 = 0;
    public static final int attrIdsSet132Index1 = 1;
    public static final int attrIdsSet132Index53 = 53;
    public static final int attrIdsSet23Index2 = 2;
    public static final int attrIdsSet29Index22 = 22;
    public static final int attrIdsSet34Index20 = 20;
    public static final int attrIdsSet71Index1 = 1;
    public static final int attrIdsSet77Index5 = 5;
    public static final int attrIdsSet86Index1 = 1;
    public static final int attrIdsSet132Index2 = 2;
    public static final int attrIdsSet132Index54 = 54;
    public static final int attrIdsSet29Index23 = 23;
    public static final int attrIdsSet34Index21 = 21;
    public static final int attrIdsSet71Index2 = 2;
    public static final int attrIdsSet77Index6 = 6;
    public static final int attrIdsSet86Index2 = 2;
    public static final int attrIdsSet132Index3 = 3;
    public static final int attrIdsSet132Index55 = 55;
    public static final int attrIdsSet24Index0 = 0;
    public static final int attrIdsSet29Index24 = 24;
    public static final int attrIdsSet34Index22 = 22;
    public static final int attrIdsSet71Index3 = 3;
    public static final int attrIdsSet77Index7 = 7;
    /**
     * attrIdsSet128 holds 16842754, 16842994 and 16843087, all named. 16842994, at position 1, is
     * also the first entry of attrIdsBorder.
     */
    public static final int attrIdsSet128Index0 = 0;
    public static final int attrIdsSet132Index4 = 4;
    public static final int attrIdsSet132Index56 = 56;
    public static final int attrIdsSet24Index1 = 1;
    public static final int attrIdsSet29Index25 = 25;
    public static final int attrIdsSet34Index23 = 23;
    public static final int attrIdsSet77Index8 = 8;
    /**
     * attrIdsSet87 holds 2130968852 and 2130969345, and both positions are named.
     */
    public static final int attrIdsSet87Index0 = 0;
    /**
     * attrIdsSet112 has the single entry 2130968714, so 0 is its only valid position.
     */
    public static final int attrIdsSet112Index0 = 0;
    public static final int attrIdsSet128Index1 = 1;
    public static final int attrIdsSet132Index5 = 5;
    public static final int attrIdsSet132Index57 = 57;
    public static final int attrIdsSet24Index2 = 2;
    public static final int attrIdsSet29Index26 = 26;
    public static final int attrIdsSet77Index9 = 9;
    public static final int attrIdsSet87Index1 = 1;
    public static final int attrIdsSet128Index2 = 2;
    public static final int attrIdsSet132Index6 = 6;
    public static final int attrIdsSet132Index58 = 58;
    public static final int attrIdsSet24Index3 = 3;
    public static final int attrIdsSet29Index27 = 27;
    /**
     * attrIdsSet35 holds the consecutive ids 2130969388 and 2130969389, and both positions are
     * named.
     */
    public static final int attrIdsSet35Index0 = 0;
    /**
     * All six positions of attrIdsSet73 are named. Positions 0 and 1 reach 16843296 and 16843916,
     * and positions 2 to 5 reach the consecutive ids 2130969980 to 2130969983.
     */
    public static final int attrIdsSet73Index0 = 0;
    public static final int attrIdsSet132Index7 = 7;
    public static final int attrIdsSet132Index59 = 59;
    /**
     * The Drawable constants name every position of the nine-entry attrIdsDrawable, from 0, which
     * reaches 16842964, to 8, which reaches 2130970093. Position 3 holds 2130969065, the same id
     * that attrIdsSet74 has at 9.
     */
    public static final int attrIdsDrawableIndex0 = 0;
    public static final int attrIdsSet24Index4 = 4;
    public static final int attrIdsSet29Index28 = 28;
    public static final int attrIdsSet35Index1 = 1;
    public static final int attrIdsSet73Index1 = 1;
    /**
     * attrIdsSet78 has 13 entries with named positions 0 to 7, 11 and 12. Positions 11 and 12
     * reach 2130970095 and 2130970096, which attrIdsSet74 names at 19 and 20 and attrIdsSet116
     * names at 9 and 10.
     */
    public static final int attrIdsSet78Index0 = 0;
    /**
     * All five positions of attrIdsSet88 are named, from 0, which reaches 2130969501, to 4, which
     * reaches 2130970260.
     */
    public static final int attrIdsSet88Index0 = 0;
    /**
     * Index0 reaches 2130970125, the start of the consecutive run; every one of the 27 positions
     * of attrIdsSet129 is named.
     */
    public static final int attrIdsSet129Index0 = 0;
    public static final int attrIdsSet132Index8 = 8;
    public static final int attrIdsSet132Index62 = 62;
    public static final int attrIdsDrawableIndex1 = 1;
    public static final int attrIdsSet24Index5 = 5;
    public static final int attrIdsSet29Index29 = 29;
    public static final int attrIdsSet73Index2 = 2;
    public static final int attrIdsSet78Index1 = 1;
    public static final int attrIdsSet88Index1 = 1;
    /**
     * All ten entries of attrIdsSet115 are named. Its ids run from 2130968950 to 2130968954 at
     * positions 0 to 4, skip 2130968955, then continue from 2130968956 to 2130968960 at 5 to 9. So
     * position n reaches 2130968950 plus n only up to 4, and plus n+1 after that.
     */
    public static final int attrIdsSet115Index0 = 0;
    public static final int attrIdsSet129Index1 = 1;
    public static final int attrIdsSet132Index9 = 9;
    public static final int attrIdsSet132Index63 = 63;
    public static final int attrIdsDrawableIndex2 = 2;
    public static final int attrIdsSet24Index6 = 6;
    public static final int attrIdsSet29Index30 = 30;
    public static final int attrIdsSet73Index3 = 3;
    public static final int attrIdsSet78Index2 = 2;
    public static final int attrIdsSet88Index2 = 2;
    public static final int attrIdsSet115Index1 = 1;
    public static final int attrIdsSet129Index2 = 2;
    public static final int attrIdsSet132Index10 = 10;
    public static final int attrIdsSet132Index64 = 64;
    public static final int attrIdsDrawableIndex3 = 3;
    public static final int attrIdsSet24Index7 = 7;
    public static final int attrIdsSet29Index31 = 31;
    public static final int attrIdsSet73Index4 = 4;
    public static final int attrIdsSet78Index3 = 3;
    public static final int attrIdsSet88Index3 = 3;
    public static final int attrIdsSet115Index2 = 2;
    public static final int attrIdsSet129Index3 = 3;
    public static final int attrIdsSet132Index11 = 11;
    public static final int attrIdsSet132Index65 = 65;
    public static final int attrIdsDrawableIndex4 = 4;
    public static final int attrIdsSet24Index8 = 8;
    public static final int attrIdsSet29Index32 = 32;
    public static final int attrIdsSet73Index5 = 5;
    public static final int attrIdsSet78Index4 = 4;
    public static final int attrIdsSet88Index4 = 4;
    public static final int attrIdsSet115Index3 = 3;
    public static final int attrIdsSet129Index4 = 4;
    public static final int attrIdsSet132Index12 = 12;
    public static final int attrIdsSet132Index66 = 66;
    public static final int attrIdsDrawableIndex5 = 5;
    public static final int attrIdsSet24Index9 = 9;
    public static final int attrIdsSet29Index33 = 33;
    public static final int attrIdsSet78Index5 = 5;
    public static final int attrIdsSet115Index4 = 4;
    public static final int attrIdsSet129Index5 = 5;
    public static final int attrIdsSet132Index13 = 13;
    public static final int attrIdsSet132Index67 = 67;
    public static final int attrIdsDrawableIndex6 = 6;
    public static final int attrIdsSet24Index10 = 10;
    public static final int attrIdsSet29Index34 = 34;
    public static final int attrIdsSet74Index0 = 0;
    public static final int attrIdsSet78Index6 = 6;
    public static final int attrIdsSet115Index5 = 5;
    public static final int attrIdsSet129Index6 = 6;
    public static final int attrIdsSet132Index14 = 14;
    public static final int attrIdsSet132Index68 = 68;
    public static final int attrIdsDrawableIndex7 = 7;
    public static final int attrIdsSet24Index11 = 11;
    public static final int attrIdsSet29Index35 = 35;
    public static final int attrIdsSet74Index1 = 1;
    public static final int attrIdsSet78Index7 = 7;
    public static final int attrIdsSet115Index6 = 6;
    public static final int attrIdsSet129Index7 = 7;
    public static final int attrIdsSet132Index15 = 15;
    public static final int attrIdsSet132Index69 = 69;
    public static final int attrIdsDrawableIndex8 = 8;
    public static final int attrIdsSet24Index12 = 12;
    public static final int attrIdsSet29Index36 = 36;
    public static final int attrIdsSet74Index2 = 2;
    public static final int attrIdsSet78Index11 = 11;
    public static final int attrIdsSet115Index7 = 7;
    public static final int attrIdsSet129Index8 = 8;
    public static final int attrIdsSet132Index16 = 16;
    public static final int attrIdsSet132Index70 = 70;
    public static final int attrIdsSet24Index13 = 13;
    public static final int attrIdsSet29Index37 = 37;
    public static final int attrIdsSet74Index3 = 3;
    public static final int attrIdsSet78Index12 = 12;
    public static final int attrIdsSet115Index8 = 8;
    public static final int attrIdsSet129Index9 = 9;
    public static final int attrIdsSet132Index17 = 17;
    public static final int attrIdsSet132Index71 = 71;
    public static final int attrIdsSet24Index14 = 14;
    public static final int attrIdsSet29Index39 = 39;
    public static final int attrIdsSet74Index4 = 4;
    public static final int attrIdsSet115Index9 = 9;
    public static final int attrIdsSet129Index10 = 10;
    public static final int attrIdsSet132Index18 = 18;
    /**
     * attrIdsProgress holds three consecutive ids, 2130969466 to 2130969468, and ProgressIndex0 to
     * ProgressIndex2 name all of them in that order.
     */
    public static final int attrIdsProgressIndex0 = 0;
    public static final int attrIdsSet24Index15 = 15;
    public static final int attrIdsSet29Index40 = 40;
    public static final int attrIdsSet74Index5 = 5;
    /**
     * Position 0 of attrIdsSet79 holds 16843015. attrIdsSet37 opens with the same id, and in both
     * arrays 2130968754 follows it.
     */
    public static final int attrIdsSet79Index0 = 0;
    public static final int attrIdsSet129Index11 = 11;
    public static final int attrIdsSet132Index19 = 19;
    /**
     * attrIdsSet133 holds 16842804 followed by 2130969082 and 2130969083, and all three positions
     * are named.
     */
    public static final int attrIdsSet133Index0 = 0;
    public static final int attrIdsProgressIndex1 = 1;
    public static final int attrIdsSet24Index16 = 16;
    public static final int attrIdsSet29Index41 = 41;
    public static final int attrIdsSet74Index6 = 6;
    public static final int attrIdsSet79Index1 = 1;
    /**
     * The first seven entries of attrIdsSet116 are the consecutive ids 2130968937 to 2130968943,
     * so for Index0 to Index6 the id reached is 2130968937 plus the index.
     */
    public static final int attrIdsSet116Index0 = 0;
    public static final int attrIdsSet129Index12 = 12;
    public static final int attrIdsSet132Index20 = 20;
    public static final int attrIdsSet133Index1 = 1;
    public static final int attrIdsProgressIndex2 = 2;
    public static final int attrIdsSet24Index17 = 17;
    public static final int attrIdsSet74Index7 = 7;
    public static final int attrIdsSet79Index2 = 2;
    public static final int attrIdsSet116Index1 = 1;
    public static final int attrIdsSet129Index13 = 13;
    public static final int attrIdsSet132Index21 = 21;
    public static final int attrIdsSet133Index2 = 2;
    public static final int attrIdsSet24Index18 = 18;
    public static final int attrIdsSet48Index0 = 0;
    public static final int attrIdsSet74Index8 = 8;
    public static final int attrIdsSet79Index3 = 3;
    public static final int attrIdsSet116Index2 = 2;
    public static final int attrIdsSet129Index14 = 14;
    public static final int attrIdsSet132Index22 = 22;

    /**
     * 29 ids with no constants naming their positions. Five of them, 2130968671, 2130968678,
     * 2130969201, 2130970107 and 2130970274, also make up five of the six entries of
     * attrIdsLayout; they sit at 0, 1, 13, 26 and 28 here but at 0, 1, 3, 4 and 5 there.
     */
    public static final int[] attrIdsPrimary = {
        2130968671,
        2130968678,
        2130968679,
        2130968931,
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936,
        2130968980,
        2130969022,
        2130969023,
        2130969065,
        2130969201,
        2130969209,
        2130969218,
        2130969219,
        2130969262,
        2130969286,
        2130969322,
        2130969500,
        2130969685,
        2130969771,
        2130969798,
        2130969799,
        2130970103,
        2130970107,
        2130970259,
        2130970274,
    };

    /**
     * One-entry array. 16842931 also opens attrIdsSet43, attrIdsSet68 and attrIdsSet101.
     */
    public static final int[] attrIdsTheme = {
        16842931,
    };

    /**
     * One-entry array. 16843071 is also first in attrIdsSet27, at position 3 in attrIdsSet132 and
     * at 4 in attrIdsSet135.
     */
    public static final int[] attrIdsStyle = {
        16843071,
    };

    /**
     * Zero-length array: any indexed read from it throws ArrayIndexOutOfBoundsException, and a
     * loop over it runs no iterations. emptyIdsAlt is created by its own initializer, so it is a
     * separate array with the same empty content; the two compare unequal with == but equal with
     * Arrays.equals.
     */
    public static final int[] emptyIds = {
    };

    public static final int[] attrIdsLayout = {
        2130968671,
        2130968678,
        2130968861,
        2130969201,
        2130970107,
        2130970274,
    };

    /**
     * Two ids, 2130969099 and 2130969294, with no named positions.
     */
    public static final int[] attrIdsSpacing = {
        2130969099,
        2130969294,
    };

    /**
     * Eight ids. The first, 16842994, is the only one below 2,130,000,000, and it also appears in
     * attrIdsSet128 at 1 and in attrIdsSet142 at 1.
     */
    public static final int[] attrIdsBorder = {
        16842994,
        2130968757,
        2130968760,
        2130969488,
        2130969489,
        2130969680,
        2130969964,
        2130969984,
    };

    /**
     * Holds the same six ids in the same order as attrIdsSet123, but each initializer creates its
     * own array object, so writing to an element of one leaves the other unchanged.
     */
    public static final int[] attrIdsColor = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533,
    };

    /**
     * 16843161 at position 1 here is the first entry of attrIdsShape and the only entry of
     * attrIdsSet124. 16842960 at position 0 also opens attrIdsSet122 and attrIdsSet142.
     */
    public static final int[] attrIdsText = {
        16842960,
        16843161,
    };

    public static final int[] attrIdsShape = {
        16843161,
        16843849,
        16843850,
        16843851,
    };

    /**
     * Nine ids, three below 17,000,000 followed by six above 2,130,000,000, each position named by
     * a DrawableIndex constant.
     */
    public static final int[] attrIdsDrawable = {
        16842964,
        16843919,
        16844096,
        2130969065,
        2130969100,
        2130969474,
        2130969475,
        2130969476,
        2130970093,
    };

    /**
     * Four ids in two consecutive pairs, 2130970084 and 2130970085, then 2130970089 and
     * 2130970090.
     */
    public static final int[] attrIdsIcon = {
        2130970084,
        2130970085,
        2130970089,
        2130970090,
    };

    public static final int[] attrIdsProgress = {
        2130969466,
        2130969467,
        2130969468,
    };

    public static final int[] emptyIdsAlt = {
    };

    public static final int[] attrIdsAnimation = {
        16843033,
        2130970008,
        2130970254,
        2130970255,
    };

    /**
     * Opens with 16843074, which attrIdsSet126 holds at position 2, and continues with the
     * consecutive ids 2130970248 to 2130970250.
     */
    public static final int[] attrIdsCursor = {
        16843074,
        2130970248,
        2130970249,
        2130970250,
    };

    /**
     * Seven ids, all below 17,000,000; positions 1 to 4 hold the consecutive ids 16843117 to
     * 16843120.
     */
    public static final int[] attrIdsMenu = {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667,
    };

    /**
     * 22 ids, none with a named position here. 2130969172, 2130969181, 2130970161 and 2130970218
     * sit at positions 16, 17, 20 and 21 here and at 12 to 15 in attrIdsSet130.
     */
    public static final int[] attrIdsToolbar = {
        16842804,
        2130968660,
        2130968661,
        2130968662,
        2130968663,
        2130968664,
        2130969044,
        2130969045,
        2130969046,
        2130969047,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969069,
        2130969134,
        2130969172,
        2130969181,
        2130969372,
        2130969480,
        2130970161,
        2130970218,
    };

    /**
     * With 127 ids this is the longest array in the class, and none of its positions has a named
     * constant. Position 0 is 16842839, position 1 is 16842926, and position 126 is 2130970362.
     */
    public static final int[] attrIdsWidget = {
        16842839,
        16842926,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968591,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968616,
        2130968627,
        2130968628,
        2130968629,
        2130968630,
        2130968658,
        2130968725,
        2130968749,
        2130968750,
        2130968751,
        2130968752,
        2130968753,
        2130968762,
        2130968763,
        2130968800,
        2130968811,
        2130968874,
        2130968875,
        2130968876,
        2130968878,
        2130968879,
        2130968880,
        2130968881,
        2130968900,
        2130968902,
        2130968913,
        2130968946,
        2130969011,
        2130969016,
        2130969017,
        2130969028,
        2130969033,
        2130969056,
        2130969057,
        2130969061,
        2130969062,
        2130969064,
        2130969218,
        2130969276,
        2130969484,
        2130969485,
        2130969486,
        2130969487,
        2130969490,
        2130969491,
        2130969492,
        2130969493,
        2130969494,
        2130969495,
        2130969496,
        2130969497,
        2130969498,
        2130969722,
        2130969723,
        2130969724,
        2130969770,
        2130969772,
        2130969831,
        2130969834,
        2130969835,
        2130969836,
        2130969918,
        2130969923,
        2130969928,
        2130969929,
        2130969996,
        2130969997,
        2130970121,
        2130970184,
        2130970186,
        2130970187,
        2130970188,
        2130970190,
        2130970191,
        2130970192,
        2130970193,
        2130970205,
        2130970206,
        2130970277,
        2130970278,
        2130970280,
        2130970281,
        2130970335,
        2130970353,
        2130970354,
        2130970355,
        2130970356,
        2130970357,
        2130970358,
        2130970359,
        2130970360,
        2130970361,
        2130970362,
    };

    /**
     * Twelve ids, all above 2,130,000,000, every position named by a PaddingIndex constant.
     * 2130968691 and 2130968692 at 1 and 2, and 2130968694 to 2130968696 at 3 to 5, form runs of
     * consecutive ids.
     */
    public static final int[] attrIdsPadding = {
        2130968672,
        2130968691,
        2130968692,
        2130968694,
        2130968695,
        2130968696,
        2130969220,
        2130969221,
        2130969579,
        2130969696,
        2130970333,
        2130970334,
    };

    /**
     * Position 0, 16843065, is the only entry below 17,000,000 and the only one without a
     * ScrollIndex constant.
     */
    public static final int[] attrIdsScroll = {
        16843065,
        2130969206,
        2130969287,
        2130969624,
        2130969953,
        2130969955,
        2130970292,
        2130970295,
        2130970300,
    };

    /**
     * 17 ids, none named. Positions 3 to 9 hold seven consecutive ids, 2130969118 to 2130969124.
     */
    public static final int[] attrIdsSet22 = {
        2130968623,
        2130968680,
        2130969065,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969210,
        2130969614,
        2130969684,
        2130969712,
        2130969715,
        2130969717,
        2130969851,
    };

    public static final int[] attrIdsSet23 = {
        16843072,
        2130968919,
        2130969316,
    };

    /**
     * 24 ids: three below 17,000,000 at 0 to 2, then 21 above 2,130,000,000. Its positions 14 to
     * 20 repeat attrIdsSet60, and its positions 0 to 4 repeat the start of attrIdsSet117.
     */
    public static final int[] attrIdsSet24 = {
        16843039,
        16843040,
        16843840,
        2130968680,
        2130968709,
        2130968710,
        2130968711,
        2130968712,
        2130968713,
        2130968715,
        2130968716,
        2130968717,
        2130968718,
        2130969190,
        2130969527,
        2130969528,
        2130969529,
        2130969712,
        2130969715,
        2130969717,
        2130969721,
        2130969939,
        2130969947,
        2130969952,
    };

    public static final int[] attrIdsSet25 = {
        2130968637,
    };

    public static final int[] attrIdsSet26 = {
        2130969830,
        2130969950,
    };

    /**
     * Thirteen ids. 2130968937, 2130968938, 2130968940, 2130968941 and 2130968943 at positions 8
     * to 12 are also in attrIdsSet116, at 0, 1, 3, 4 and 6, where 2130968939 and 2130968942 fill
     * positions 2 and 5.
     */
    public static final int[] attrIdsSet27 = {
        16843071,
        16843072,
        2130968776,
        2130968777,
        2130968778,
        2130968780,
        2130968781,
        2130968782,
        2130968937,
        2130968938,
        2130968940,
        2130968941,
        2130968943,
    };

    public static final int[] attrIdsSet28 = {
        16843016,
        2130968797,
        2130968798,
        2130968799,
    };

    public static final int[] attrIdsSet29 = {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968803,
        2130968804,
        2130968808,
        2130968809,
        2130968817,
        2130968818,
        2130968819,
        2130968821,
        2130968822,
        2130968823,
        2130968824,
        2130968825,
        2130968826,
        2130968827,
        2130968832,
        2130968833,
        2130968834,
        2130968836,
        2130968854,
        2130968855,
        2130968856,
        2130968857,
        2130968858,
        2130968859,
        2130968860,
        2130969084,
        2130969207,
        2130969263,
        2130969268,
        2130969857,
        2130969939,
        2130969947,
        2130969960,
        2130970207,
        2130970225,
    };

    public static final int[] attrIdsSet30 = {
        2130968802,
        2130968828,
        2130968829,
        2130968830,
        2130969934,
        2130969985,
        2130969987,
    };

    public static final int[] attrIdsSet31 = {
        2130969288,
        2130969291,
        2130969292,
    };

    public static final int[] attrIdsSet32 = {
        2130968850,
        2130968853,
    };

    public static final int[] attrIdsSet33 = {
        2130968851,
        2130969558,
        2130969935,
    };

    /**
     * Ends with six ids spread over positions 18 to 23, starting at 2130970259. That id is also at
     * position 27 of attrIdsPrimary and position 21 of attrIdsSet134.
     */
    public static final int[] attrIdsSet34 = {
        2130968865,
        2130968866,
        2130968867,
        2130968944,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969108,
        2130969109,
        2130969117,
        2130969183,
        2130969583,
        2130969907,
        2130969909,
        2130970094,
        2130970259,
        2130970261,
        2130970263,
        2130970270,
        2130970273,
        2130970276,
    };

    public static final int[] attrIdsSet35 = {
        2130969388,
        2130969389,
    };

    public static final int[] attrIdsSet36 = {
        16843173,
        16843551,
        16844359,
        2130968638,
        2130969368,
    };

    public static final int[] attrIdsSet37 = {
        16843015,
        2130968754,
        2130968764,
        2130968765,
    };

    /**
     * 123 ids with no named positions. This array and attrIdsSet39 contain every id from
     * 2130969390 to 2130969435, whereas attrIdsSet41 lacks 2130969408 and 2130969431 and
     * attrIdsSet66 lacks 2130969424, so matching ids sit at shifted positions across these four
     * arrays.
     */
    public static final int[] attrIdsSet38 = {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968644,
        2130968647,
        2130968702,
        2130968703,
        2130968704,
        2130968795,
        2130968924,
        2130968925,
        2130969043,
        2130969152,
        2130969153,
        2130969154,
        2130969155,
        2130969156,
        2130969157,
        2130969158,
        2130969159,
        2130969160,
        2130969161,
        2130969162,
        2130969163,
        2130969164,
        2130969166,
        2130969167,
        2130969168,
        2130969169,
        2130969170,
        2130969390,
        2130969391,
        2130969392,
        2130969393,
        2130969394,
        2130969395,
        2130969396,
        2130969397,
        2130969398,
        2130969399,
        2130969400,
        2130969401,
        2130969402,
        2130969403,
        2130969404,
        2130969405,
        2130969406,
        2130969407,
        2130969408,
        2130969409,
        2130969410,
        2130969411,
        2130969412,
        2130969413,
        2130969414,
        2130969415,
        2130969416,
        2130969417,
        2130969418,
        2130969419,
        2130969420,
        2130969421,
        2130969422,
        2130969423,
        2130969424,
        2130969425,
        2130969426,
        2130969427,
        2130969428,
        2130969429,
        2130969430,
        2130969431,
        2130969432,
        2130969433,
        2130969434,
        2130969435,
        2130969437,
        2130969438,
        2130969442,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969448,
        2130969452,
        2130969473,
        2130969674,
        2130969675,
        2130969730,
        2130969749,
        2130969763,
        2130969825,
        2130969826,
        2130969827,
        2130970303,
        2130970305,
        2130970307,
        2130970341,
    };

    public static final int[] attrIdsSet39 = {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
        2130968702,
        2130968703,
        2130968704,
        2130968795,
        2130968840,
        2130968841,
        2130968842,
        2130968843,
        2130968844,
        2130968921,
        2130968924,
        2130968925,
        2130969152,
        2130969153,
        2130969154,
        2130969155,
        2130969156,
        2130969157,
        2130969158,
        2130969159,
        2130969160,
        2130969161,
        2130969162,
        2130969163,
        2130969164,
        2130969166,
        2130969167,
        2130969168,
        2130969169,
        2130969170,
        2130969380,
        2130969390,
        2130969391,
        2130969392,
        2130969393,
        2130969394,
        2130969395,
        2130969396,
        2130969397,
        2130969398,
        2130969399,
        2130969400,
        2130969401,
        2130969402,
        2130969403,
        2130969404,
        2130969405,
        2130969406,
        2130969407,
        2130969408,
        2130969409,
        2130969410,
        2130969411,
        2130969412,
        2130969413,
        2130969414,
        2130969415,
        2130969416,
        2130969417,
        2130969418,
        2130969419,
        2130969420,
        2130969421,
        2130969422,
        2130969423,
        2130969424,
        2130969425,
        2130969426,
        2130969427,
        2130969428,
        2130969429,
        2130969430,
        2130969431,
        2130969432,
        2130969433,
        2130969434,
        2130969435,
        2130969437,
        2130969438,
        2130969442,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969448,
        2130969452,
        2130969464,
        2130969473,
    };

    public static final int[] attrIdsSet40 = {
        2130968929,
        2130969754,
    };

    public static final int[] attrIdsSet41 = {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843189,
        16843190,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968644,
        2130968647,
        2130968702,
        2130968703,
        2130968704,
        2130968795,
        2130968920,
        2130968924,
        2130968925,
        2130969008,
        2130969043,
        2130969152,
        2130969153,
        2130969154,
        2130969155,
        2130969156,
        2130969157,
        2130969158,
        2130969159,
        2130969160,
        2130969161,
        2130969162,
        2130969163,
        2130969164,
        2130969166,
        2130969167,
        2130969168,
        2130969169,
        2130969170,
        2130969390,
        2130969391,
        2130969392,
        2130969393,
        2130969394,
        2130969395,
        2130969396,
        2130969397,
        2130969398,
        2130969399,
        2130969400,
        2130969401,
        2130969402,
        2130969403,
        2130969404,
        2130969405,
        2130969406,
        2130969407,
        2130969409,
        2130969410,
        2130969411,
        2130969412,
        2130969413,
        2130969414,
        2130969415,
        2130969416,
        2130969417,
        2130969418,
        2130969419,
        2130969420,
        2130969421,
        2130969422,
        2130969423,
        2130969424,
        2130969425,
        2130969426,
        2130969427,
        2130969428,
        2130969429,
        2130969430,
        2130969432,
        2130969433,
        2130969434,
        2130969435,
        2130969437,
        2130969438,
        2130969442,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969448,
        2130969452,
        2130969473,
        2130969674,
        2130969675,
        2130969730,
        2130969749,
        2130969763,
        2130969827,
        2130970305,
        2130970307,
    };

    public static final int[] attrIdsSet42 = {
        2130969346,
        2130970092,
    };

    /**
     * Opens with 16842931, the sole entry of attrIdsTheme, followed by six ids above
     * 2,130,000,000.
     */
    public static final int[] attrIdsSet43 = {
        16842931,
        2130969384,
        2130969385,
        2130969387,
        2130969436,
        2130969450,
        2130969451,
    };

    /**
     * Eleven ids. Positions 1 to 6 hold the consecutive ids 2130968974 to 2130968979; the next,
     * 2130968980, is not here but is in attrIdsPrimary, and this array resumes at 2130968981.
     */
    public static final int[] attrIdsSet44 = {
        2130968656,
        2130968974,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130968979,
        2130968981,
        2130968982,
        2130968983,
        2130969619,
    };

    public static final int[] attrIdsSet45 = {
        2130968654,
        2130968655,
        2130968697,
        2130968873,
        2130969048,
        2130969189,
        2130969995,
        2130970233,
    };

    /**
     * Single entry 2130969065, the id that attrIdsSet74Index9, attrIdsSet99Index1 and
     * attrIdsSet120Index6 reach in their own arrays.
     */
    public static final int[] attrIdsSet46 = {
        2130969065,
    };

    public static final int[] attrIdsSet47 = {
        2130968864,
        2130969065,
        2130969110,
        2130969111,
        2130969207,
        2130969960,
        2130969976,
    };

    public static final int[] attrIdsSet48 = {
        2130968707,
        2130968708,
    };

    public static final int[] attrIdsSet49 = {
        16842766,
        2130968680,
        2130968681,
        2130968723,
        2130969065,
        2130969084,
        2130969125,
        2130969126,
        2130969207,
        2130969222,
        2130969581,
        2130969789,
        2130969857,
        2130969939,
        2130969947,
        2130969960,
        2130970325,
    };

    public static final int[] attrIdsSet50 = {
        2130968707,
    };

    public static final int[] attrIdsSet51 = {
        2130969333,
        2130969481,
    };

    /**
     * Seven consecutive ids, 2130969173 to 2130969179, so position n holds 2130969173 plus n.
     */
    public static final int[] attrIdsSet52 = {
        2130969173,
        2130969174,
        2130969175,
        2130969176,
        2130969177,
        2130969178,
        2130969179,
    };

    public static final int[] attrIdsSet53 = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969171,
        2130969180,
        2130969181,
        2130969182,
        2130970312,
    };

    public static final int[] attrIdsSet54 = {
        16843017,
        16843264,
        2130969186,
    };

    public static final int[] attrIdsSet55 = {
        16842755,
        16842960,
        16842961,
    };

    /**
     * attrIdsSet55 without its middle entry 16842960, so 16842961 sits at position 1 here and at 2
     * there.
     */
    public static final int[] attrIdsSet56 = {
        16842755,
        16842961,
    };

    /**
     * Twelve ids, all below 17,000,000, ending with the consecutive run 16844048 to 16844051.
     */
    public static final int[] attrIdsSet57 = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051,
    };

    public static final int[] attrIdsSet58 = {
        16843173,
        16844052,
    };

    public static final int[] attrIdsSet59 = {
        2130968640,
        2130968719,
        2130968747,
        2130968945,
        2130968970,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969709,
        2130969859,
        2130969861,
        2130969882,
        2130970343,
    };

    /**
     * Seven ids, identical in value and order to positions 14 to 20 of attrIdsSet24; no constants
     * name positions of this array.
     */
    public static final int[] attrIdsSet60 = {
        2130969527,
        2130969528,
        2130969529,
        2130969712,
        2130969715,
        2130969717,
        2130969721,
    };

    public static final int[] attrIdsSet61 = {
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968972,
        2130969188,
        2130969674,
        2130969676,
        2130970303,
        2130970305,
        2130970307,
    };

    /**
     * attrIdsSet62 and attrIdsSet64 each have 21 entries and agree on their first 16. Only the
     * last five differ: 2130970345 to 2130970349 here, and 2130970344 to 2130970348 in
     * attrIdsSet64. So 2130970345 sits at 16 here but at 17 there.
     */
    public static final int[] attrIdsSet62 = {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968972,
        2130969188,
        2130969674,
        2130969676,
        2130970305,
        2130970307,
        2130970345,
        2130970346,
        2130970347,
        2130970348,
        2130970349,
    };

    public static final int[] attrIdsSet63 = {
        2130968972,
        2130969043,
        2130969188,
        2130969344,
        2130969676,
        2130969730,
        2130969732,
        2130969733,
        2130969734,
        2130969735,
        2130969988,
        2130970305,
    };

    public static final int[] attrIdsSet64 = {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968972,
        2130969188,
        2130969674,
        2130969676,
        2130970305,
        2130970307,
        2130970344,
        2130970345,
        2130970346,
        2130970347,
        2130970348,
    };

    public static final int[] attrIdsSet65 = {
        2130969188,
        2130969676,
        2130969677,
        2130969678,
        2130969699,
        2130969701,
        2130969702,
        2130970309,
        2130970310,
        2130970311,
        2130970337,
        2130970338,
        2130970339,
    };

    public static final int[] attrIdsSet66 = {
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130968702,
        2130968703,
        2130968704,
        2130968795,
        2130968924,
        2130968925,
        2130969390,
        2130969391,
        2130969392,
        2130969393,
        2130969394,
        2130969395,
        2130969396,
        2130969397,
        2130969398,
        2130969399,
        2130969400,
        2130969401,
        2130969402,
        2130969403,
        2130969404,
        2130969405,
        2130969406,
        2130969407,
        2130969408,
        2130969409,
        2130969410,
        2130969411,
        2130969412,
        2130969413,
        2130969414,
        2130969415,
        2130969416,
        2130969417,
        2130969418,
        2130969419,
        2130969420,
        2130969421,
        2130969422,
        2130969423,
        2130969425,
        2130969426,
        2130969427,
        2130969428,
        2130969429,
        2130969430,
        2130969431,
        2130969432,
        2130969433,
        2130969434,
        2130969435,
        2130969437,
        2130969438,
        2130969442,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969448,
        2130969452,
        2130969473,
        2130969580,
        2130969585,
        2130969623,
        2130969627,
    };

    public static final int[] attrIdsSet67 = {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130969023,
        2130969031,
        2130969612,
        2130969959,
    };

    public static final int[] attrIdsSet68 = {
        16842931,
        16842996,
        16842997,
        16843137,
    };

    public static final int[] attrIdsSet69 = {
        2130969285,
        2130969289,
    };

    public static final int[] attrIdsSet70 = {
        16843436,
        16843437,
    };

    public static final int[] attrIdsSet71 = {
        2130968673,
        2130968674,
        2130968675,
        2130968676,
    };

    public static final int[] attrIdsSet72 = {
        2130969530,
        2130969531,
        2130969532,
        2130969533,
        2130969534,
        2130969535,
    };

    public static final int[] attrIdsSet73 = {
        16843296,
        16843916,
        2130969980,
        2130969981,
        2130969982,
        2130969983,
    };

    /**
     * 22 ids, named by constants at positions 0 to 16 and 19 to 21.
     */
    public static final int[] attrIdsSet74 = {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968680,
        2130968681,
        2130968955,
        2130969065,
        2130969262,
        2130969264,
        2130969265,
        2130969266,
        2130969269,
        2130969270,
        2130969857,
        2130969939,
        2130969947,
        2130970095,
        2130970096,
        2130970275,
    };

    public static final int[] attrIdsSet75 = {
        16842766,
        2130968801,
        2130969934,
        2130969987,
    };

    public static final int[] attrIdsSet76 = {
        16843277,
        2130968993,
        2130968994,
        2130968995,
        2130968996,
        2130969694,
        2130969832,
        2130970386,
        2130970387,
        2130970388,
    };

    public static final int[] attrIdsSet77 = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969314,
        2130969326,
        2130969327,
        2130969334,
        2130969335,
        2130969339,
    };

    public static final int[] attrIdsSet78 = {
        16843237,
        2130968779,
        2130968803,
        2130968805,
        2130968806,
        2130968807,
        2130968808,
        2130969857,
        2130969939,
        2130969947,
        2130970086,
        2130970095,
        2130970096,
    };

    public static final int[] attrIdsSet79 = {
        16843015,
        2130968754,
        2130968756,
        2130968758,
        2130968759,
        2130968764,
        2130968794,
        2130968810,
        2130969088,
        2130969095,
        2130970327,
    };

    public static final int[] attrIdsSet80 = {
        2130970087,
        2130970088,
    };

    public static final int[] attrIdsSet81 = {
        2130969024,
        2130969029,
        2130969030,
        2130969032,
        2130969373,
    };

    public static final int[] attrIdsSet82 = {
        2130968764,
        2130970327,
    };

    public static final int[] attrIdsSet83 = {
        2130969939,
        2130969947,
    };

    public static final int[] attrIdsSet84 = {
        2130970236,
        2130970237,
        2130970238,
        2130970296,
        2130970297,
        2130970298,
    };

    public static final int[] attrIdsSet85 = {
        16843958,
        16844159,
        2130969480,
    };

    public static final int[] attrIdsSet86 = {
        16842804,
        16844159,
        2130969480,
    };

    public static final int[] attrIdsSet87 = {
        2130968852,
        2130969345,
    };

    public static final int[] attrIdsSet88 = {
        2130969501,
        2130969503,
        2130969684,
        2130970104,
        2130970260,
    };

    public static final int[] attrIdsSet89 = {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232,
    };

    /**
     * 23 ids with no named positions. 16842766 and 16842960 are at 1 and 2 here and open
     * attrIdsSet89 at 0 and 1.
     */
    public static final int[] attrIdsSet90 = {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968592,
        2130968612,
        2130968614,
        2130968639,
        2130968930,
        2130969269,
        2130969270,
        2130969698,
        2130969954,
        2130970283,
    };

    public static final int[] attrIdsSet91 = {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969788,
        2130970097,
    };

    /**
     * Six consecutive ids, 2130969628 to 2130969633, so position n holds 2130969628 plus n.
     */
    public static final int[] attrIdsSet92 = {
        2130969628,
        2130969629,
        2130969630,
        2130969631,
        2130969632,
        2130969633,
    };

    public static final int[] attrIdsSet93 = {
        2130968644,
        2130968647,
        2130969043,
        2130969673,
        2130969675,
        2130969730,
        2130969825,
        2130969826,
        2130969827,
        2130970305,
    };

    public static final int[] attrIdsSet94 = {
        2130969700,
        2130969703,
    };

    public static final int[] attrIdsSet95 = {
        2130968651,
        2130968971,
        2130969380,
        2130969634,
        2130969674,
        2130969961,
    };

    public static final int[] attrIdsSet96 = {
        2130968997,
        2130969381,
    };

    public static final int[] attrIdsSet97 = {
        2130970157,
        2130970158,
        2130970159,
    };

    public static final int[] attrIdsSet98 = {
        16843093,
        16843097,
        16843173,
        2130969526,
        2130969939,
    };

    public static final int[] attrIdsSet99 = {
        2130968680,
        2130969065,
        2130969312,
        2130969313,
        2130969318,
        2130969319,
        2130969323,
        2130969324,
        2130969325,
        2130969337,
        2130969338,
        2130969339,
        2130969371,
        2130969613,
    };

    public static final int[] attrIdsSet100 = {
        2130969200,
        2130969321,
        2130969615,
        2130969712,
        2130969721,
    };

    /**
     * 35 ids, opening with 16842931 as attrIdsTheme does. 2130969029 and 2130969030 sit at
     * positions 5 and 6 here; attrIdsSet81 names them at 1 and 2.
     */
    public static final int[] attrIdsSet101 = {
        16842931,
        16842964,
        16842973,
        16843039,
        2130968727,
        2130969029,
        2130969030,
        2130969054,
        2130969065,
        2130969200,
        2130969313,
        2130969315,
        2130969317,
        2130969318,
        2130969319,
        2130969320,
        2130969325,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969336,
        2130969339,
        2130969340,
        2130969613,
        2130969939,
        2130969947,
        2130970098,
        2130970099,
        2130970100,
        2130970101,
        2130970284,
    };

    public static final int[] attrIdsSet102 = {
        2130968847,
        2130970155,
    };

    public static final int[] attrIdsSet103 = {
        2130968657,
        2130969040,
        2130969041,
        2130969042,
        2130969478,
        2130969576,
        2130969584,
        2130969679,
        2130969692,
        2130969705,
        2130969858,
        2130970003,
        2130970004,
        2130970005,
        2130970006,
        2130970007,
        2130970287,
        2130970288,
        2130970289,
    };

    public static final int[] attrIdsSet104 = {
        16843126,
        16843465,
        2130969708,
    };

    public static final int[] attrIdsSet105 = {
        2130970083,
    };

    public static final int[] attrIdsSet106 = {
        16842972,
        16843551,
        2130969424,
        2130969674,
        2130970341,
    };

    public static final int[] attrIdsSet107 = {
        2130969558,
    };

    public static final int[] attrIdsSet108 = {
        2130969625,
        2130970332,
    };

    public static final int[] attrIdsSet109 = {
        2130969711,
        2130969720,
    };

    public static final int[] attrIdsSet110 = {
        16842948,
        16842987,
        16842993,
        2130969127,
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969382,
        2130969855,
        2130969994,
        2130970067,
    };

    public static final int[] attrIdsSet111 = {
        2130969297,
    };

    public static final int[] attrIdsSet112 = {
        2130968714,
    };

    public static final int[] attrIdsSet113 = {
        16842804,
        16843087,
        16843088,
        2130968998,
        2130969001,
        2130969065,
        2130969184,
        2130969208,
        2130969684,
        2130970095,
        2130970096,
        2130970256,
    };

    public static final int[] attrIdsSet114 = {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968645,
        2130968646,
        2130968659,
        2130968854,
        2130968918,
        2130969000,
        2130969191,
        2130969200,
        2130969208,
        2130969271,
        2130969379,
        2130969828,
        2130969829,
        2130969915,
        2130969916,
        2130969917,
        2130970102,
        2130970111,
        2130970326,
        2130970342,
    };

    public static final int[] attrIdsSet115 = {
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
    };

    public static final int[] attrIdsSet116 = {
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130969939,
        2130969947,
        2130970095,
        2130970096,
    };

    public static final int[] attrIdsSet117 = {
        16843039,
        16843040,
        16843840,
        2130968680,
        2130968709,
        2130968949,
        2130969939,
        2130969947,
    };

    /**
     * 23 ids with no named positions. 2130970292 sits at position 19 here and at position 6 of
     * attrIdsScroll, where ScrollIndex6 names it.
     */
    public static final int[] attrIdsSet118 = {
        16842766,
        16842788,
        16843078,
        16843486,
        16843487,
        2130969198,
        2130969199,
        2130969369,
        2130969370,
        2130969626,
        2130970234,
        2130970235,
        2130970239,
        2130970240,
        2130970241,
        2130970245,
        2130970246,
        2130970247,
        2130970251,
        2130970292,
        2130970293,
        2130970294,
        2130970299,
    };

    public static final int[] attrIdsSet119 = {
        2130969990,
        2130969991,
        2130969992,
    };

    public static final int[] attrIdsSet120 = {
        16843039,
        2130968613,
        2130968648,
        2130968677,
        2130968680,
        2130968681,
        2130969065,
        2130969577,
        2130969939,
        2130969947,
    };

    public static final int[] attrIdsSet121 = {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969771,
    };

    public static final int[] attrIdsSet122 = {
        16842960,
        2130968926,
    };

    public static final int[] attrIdsSet123 = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533,
    };

    public static final int[] attrIdsSet124 = {
        16843161,
    };

    public static final int[] attrIdsSet125 = {
        2130969002,
    };

    public static final int[] attrIdsSet126 = {
        16843044,
        16843045,
        16843074,
        2130969963,
        2130970002,
        2130970117,
        2130970118,
        2130970122,
        2130970242,
        2130970243,
        2130970244,
        2130970291,
        2130970301,
        2130970302,
    };

    /**
     * Single entry 2130970327, the id that attrIdsSet79Index10 and attrIdsSet82Index1 reach in
     * their own arrays.
     */
    public static final int[] attrIdsSet127 = {
        2130970327,
    };

    public static final int[] attrIdsSet128 = {
        16842754,
        16842994,
        16843087,
    };

    public static final int[] attrIdsSet129 = {
        2130970125,
        2130970126,
        2130970127,
        2130970128,
        2130970129,
        2130970130,
        2130970131,
        2130970132,
        2130970133,
        2130970134,
        2130970135,
        2130970136,
        2130970137,
        2130970138,
        2130970139,
        2130970140,
        2130970141,
        2130970142,
        2130970143,
        2130970144,
        2130970145,
        2130970146,
        2130970148,
        2130970149,
        2130970151,
        2130970152,
        2130970153,
    };

    public static final int[] attrIdsSet130 = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969172,
        2130969181,
        2130970161,
        2130970218,
    };

    public static final int[] attrIdsSet131 = {
        2130970212,
    };

    /**
     * 72 ids, the largest array with named positions. Positions 62 to 68 hold the consecutive ids
     * 2130970073 to 2130970079, and positions 69 to 71 hold 2130970108 to 2130970110.
     */
    public static final int[] attrIdsSet132 = {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130968733,
        2130968734,
        2130968735,
        2130968736,
        2130968737,
        2130968738,
        2130968739,
        2130968740,
        2130968741,
        2130968742,
        2130968743,
        2130968964,
        2130968965,
        2130968966,
        2130968967,
        2130968968,
        2130968969,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969081,
        2130969089,
        2130969090,
        2130969091,
        2130969092,
        2130969093,
        2130969094,
        2130969096,
        2130969097,
        2130969101,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969725,
        2130969726,
        2130969727,
        2130969728,
        2130969729,
        2130969751,
        2130969752,
        2130969753,
        2130969785,
        2130969786,
        2130969787,
        2130969939,
        2130969947,
        2130970073,
        2130970074,
        2130970075,
        2130970076,
        2130970077,
        2130970078,
        2130970079,
        2130970108,
        2130970109,
        2130970110,
    };

    public static final int[] attrIdsSet133 = {
        16842804,
        2130969082,
        2130969083,
    };

    /**
     * 30 ids. Positions 5 to 10 hold 2130968931 to 2130968936, the same run that attrIdsPrimary
     * holds at 3 to 8.
     */
    public static final int[] attrIdsSet134 = {
        16842927,
        16843072,
        2130968755,
        2130968862,
        2130968863,
        2130968931,
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936,
        2130969500,
        2130969502,
        2130969578,
        2130969613,
        2130969682,
        2130969683,
        2130969771,
        2130970103,
        2130970105,
        2130970106,
        2130970259,
        2130970264,
        2130970265,
        2130970266,
        2130970267,
        2130970268,
        2130970269,
        2130970271,
        2130970272,
    };

    public static final int[] attrIdsSet135 = {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968680,
    };

    /**
     * Twelve ids. Positions 0 to 10 equal positions 1 to 11 of attrIdsSet61, and the last,
     * 2130970303, is at position 16 there.
     */
    public static final int[] attrIdsSet136 = {
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130970303,
    };

    public static final int[] attrIdsSet137 = {
        16842960,
        2130968665,
        2130968922,
        2130968923,
        2130969059,
        2130969381,
        2130969671,
        2130969730,
        2130970068,
        2130970304,
        2130970306,
    };

    public static final int[] attrIdsSet138 = {
        2130968926,
        2130969847,
        2130969848,
        2130969849,
        2130969850,
    };

    public static final int[] attrIdsSet139 = {
        16842752,
        16842970,
        2130969713,
        2130969718,
        2130970232,
    };

    public static final int[] attrIdsSet140 = {
        16842964,
        2130968680,
        2130968681,
    };

    /**
     * Single entry 16842948, which is also the first id of attrIdsSet38, attrIdsSet39,
     * attrIdsSet41, attrIdsSet66 and attrIdsSet110.
     */
    public static final int[] attrIdsSet141 = {
        16842948,
    };

    /**
     * Three ids, all below 17,000,000: 16842960, then the consecutive 16842994 and 16842995.
     */
    public static final int[] attrIdsSet142 = {
        16842960,
        16842994,
        16842995,
    };
}
