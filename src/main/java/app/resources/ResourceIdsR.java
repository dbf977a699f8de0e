package app.resources;

/** Generated resource identifiers. */
public final class ResourceIdsR {
    /**
     * As in the other identifier classes, these are compile-time constants inlined into every
     * reader. Changing one requires recompiling all code that uses it. Names repeat across classes
     * with different values: resourceA is 2131165347 in ResourceIdsQ but 2131230896 here. The
     * class name is therefore part of the reference, and a wrong import yields a valid-looking but
     * different identifier.
     */
    public static final int resourceUpperA = 2131231177;
    public static final int resourceUpperA0 = 2131231667;
    /**
     * Each uppercase letter from A to P has four variants: no suffix, 0, 1 and 2. Code must not
     * assume the same set exists for every letter.
     */
    public static final int resourceUpperA1 = 2131231722;
    public static final int resourceUpperA2 = 2131232137;
    public static final int resourceUpperB = 2131231180;
    public static final int resourceUpperB0 = 2131231668;
    public static final int resourceUpperB1 = 2131231723;
    public static final int resourceUpperB2 = 2131232138;
    public static final int resourceUpperC = 2131231196;
    public static final int resourceUpperC0 = 2131231669;
    public static final int resourceUpperC1 = 2131231724;
    public static final int resourceUpperC2 = 2131232151;
    public static final int resourceUpperD = 2131231211;
    public static final int resourceUpperD0 = 2131231670;
    public static final int resourceUpperD1 = 2131231725;
    public static final int resourceUpperD2 = 2131232152;
    public static final int resourceUpperE = 2131231219;
    public static final int resourceUpperE0 = 2131231671;
    public static final int resourceUpperE1 = 2131231726;
    public static final int resourceUpperE2 = 2131232153;
    public static final int resourceUpperF = 2131231221;
    public static final int resourceUpperF0 = 2131231672;
    public static final int resourceUpperF1 = 2131231727;
    public static final int resourceUpperF2 = 2131232154;
    public static final int resourceUpperG = 2131231233;
    public static final int resourceUpperG0 = 2131231673;
    public static final int resourceUpperG1 = 2131231728;
    public static final int resourceUpperG2 = 2131232155;
    public static final int resourceUpperH = 2131231234;
    public static final int resourceUpperH0 = 2131231674;
    public static final int resourceUpperH1 = 2131231729;
    public static final int resourceUpperH2 = 2131232156;
    public static final int resourceUpperI = 2131231238;
    public static final int resourceUpperI0 = 2131231675;
    public static final int resourceUpperI1 = 2131231730;
    public static final int resourceUpperI2 = 2131232157;
    public static final int resourceUpperJ = 2131231239;
    public static final int resourceUpperJ0 = 2131231676;
    public static final int resourceUpperJ1 = 2131231731;
    public static final int resourceUpperJ2 = 2131232158;
    public static final int resourceUpperK = 2131231240;
    public static final int resourceUpperK0 = 2131231677;
    public static final int resourceUpperK1 = 2131231732;
    public static final int resourceUpperK2 = 2131232159;
    public static final int resourceUpperL = 2131231244;
    public static final int resourceUpperL0 = 2131231678;
    public static final int resourceUpperL1 = 2131231733;
    public static final int resourceUpperL2 = 2131232160;
    public static final int resourceUpperM = 2131231245;
    public static final int resourceUpperM0 = 2131231679;
    public static final int resourceUpperM1 = 2131231734;
    public static final int resourceUpperM2 = 2131232161;
    public static final int resourceUpperN = 2131231339;
    public static final int resourceUpperN0 = 2131231680;
    public static final int resourceUpperN1 = 2131231735;
    public static final int resourceUpperN2 = 2131232162;
    public static final int resourceUpperO = 2131231473;
    public static final int resourceUpperO0 = 2131231681;
    public static final int resourceUpperO1 = 2131231736;
    public static final int resourceUpperO2 = 2131232163;
    public static final int resourceUpperP = 2131231592;
    /**
     * Runs that look consecutive still have gaps. resourceUpperO0 is 2131231681 and
     * resourceUpperP0 is 2131231683, skipping 2131231682. Offsets between neighbours cannot be
     * relied on even inside one suffix group.
     */
    public static final int resourceUpperP0 = 2131231683;
    public static final int resourceUpperP1 = 2131231737;
    public static final int resourceUpperP2 = 2131232168;
    /**
     * From Q onward the uppercase names stop at suffix 1. resourceUpperQ1 has no resourceUpperQ2
     * beside it, so lookups by letter and suffix must allow for the absent variant.
     */
    public static final int resourceUpperQ = 2131231630;
    public static final int resourceUpperQ0 = 2131231685;
    public static final int resourceUpperQ1 = 2131231738;
    public static final int resourceUpperR = 2131231631;
    public static final int resourceUpperR0 = 2131231686;
    public static final int resourceUpperR1 = 2131231740;
    public static final int resourceUpperS = 2131231632;
    public static final int resourceUpperS0 = 2131231687;
    public static final int resourceUpperS1 = 2131231741;
    public static final int resourceUpperT = 2131231633;
    public static final int resourceUpperT0 = 2131231688;
    public static final int resourceUpperT1 = 2131231742;
    public static final int resourceUpperU = 2131231634;
    public static final int resourceUpperU0 = 2131231689;
    public static final int resourceUpperU1 = 2131231743;
    public static final int resourceUpperV = 2131231635;
    public static final int resourceUpperV0 = 2131231690;
    public static final int resourceUpperV1 = 2131231744;
    public static final int resourceUpperW = 2131231636;
    public static final int resourceUpperW0 = 2131231691;
    public static final int resourceUpperW1 = 2131231745;
    public static final int resourceUpperX = 2131231637;
    public static final int resourceUpperX0 = 2131231692;
    public static final int resourceUpperX1 = 2131231746;
    public static final int resourceUpperY = 2131231638;
    public static final int resourceUpperY0 = 2131231693;
    public static final int resourceUpperY1 = 2131231747;
    public static final int resourceUpperZ = 2131231639;
    public static final int resourceUpperZ0 = 2131231694;
    public static final int resourceUpperZ1 = 2131231748;
    /**
     * Declaration order is not numeric order. resourceA (2131230896) is smaller than every
     * uppercase value above it, so nothing should depend on the order in which the fields are
     * listed.
     */
    public static final int resourceA = 2131230896;
    public static final int resourceA0 = 2131231640;
    public static final int resourceA1 = 2131231695;
    public static final int resourceA2 = 2131231749;
    public static final int resourceB = 2131230909;
    public static final int resourceB0 = 2131231642;
    public static final int resourceB1 = 2131231696;
    public static final int resourceB2 = 2131231750;
    public static final int resourceC = 2131230912;
    public static final int resourceC0 = 2131231643;
    public static final int resourceC1 = 2131231697;
    public static final int resourceC2 = 2131231751;
    public static final int resourceD = 2131230913;
    public static final int resourceD0 = 2131231644;
    public static final int resourceD1 = 2131231698;
    public static final int resourceD2 = 2131231752;
    public static final int resourceE = 2131230915;
    public static final int resourceE0 = 2131231645;
    public static final int resourceE1 = 2131231699;
    public static final int resourceE2 = 2131231753;
    public static final int resourceF = 2131230932;
    public static final int resourceF0 = 2131231646;
    public static final int resourceF1 = 2131231700;
    public static final int resourceF2 = 2131231754;
    public static final int resourceG = 2131231018;
    public static final int resourceG0 = 2131231647;
    public static final int resourceG1 = 2131231701;
    public static final int resourceG2 = 2131231755;
    public static final int resourceH = 2131231019;
    public static final int resourceH0 = 2131231648;
    public static final int resourceH1 = 2131231702;
    public static final int resourceH2 = 2131231756;
    public static final int resourceI = 2131231020;
    public static final int resourceI0 = 2131231649;
    public static final int resourceI1 = 2131231703;
    public static final int resourceI2 = 2131231758;
    public static final int resourceJ = 2131231021;
    public static final int resourceJ0 = 2131231650;
    public static final int resourceJ1 = 2131231704;
    public static final int resourceJ2 = 2131231760;
    public static final int resourceK = 2131231024;
    public static final int resourceK0 = 2131231651;
    public static final int resourceK1 = 2131231705;
    public static final int resourceK2 = 2131231761;
    public static final int resourceL = 2131231030;
    public static final int resourceL0 = 2131231652;
    public static final int resourceL1 = 2131231706;
    public static final int resourceL2 = 2131231762;
    public static final int resourceM = 2131231031;
    public static final int resourceM0 = 2131231653;
    public static final int resourceM1 = 2131231707;
    public static final int resourceM2 = 2131231764;
    public static final int resourceN = 2131231033;
    public static final int resourceN0 = 2131231654;
    public static final int resourceN1 = 2131231708;
    public static final int resourceN2 = 2131231765;
    public static final int resourceO = 2131231034;
    public static final int resourceO0 = 2131231655;
    public static final int resourceO1 = 2131231709;
    public static final int resourceO2 = 2131231766;
    public static final int resourceP = 2131231035;
    public static final int resourceP0 = 2131231656;
    public static final int resourceP1 = 2131231710;
    public static final int resourceP2 = 2131231767;
    public static final int resourceQ = 2131231131;
    public static final int resourceQ0 = 2131231657;
    public static final int resourceQ1 = 2131231711;
    public static final int resourceQ2 = 2131231768;
    public static final int resourceR = 2131231140;
    public static final int resourceR0 = 2131231658;
    public static final int resourceR1 = 2131231712;
    public static final int resourceR2 = 2131231769;
    public static final int resourceS = 2131231141;
    public static final int resourceS0 = 2131231659;
    public static final int resourceS1 = 2131231714;
    public static final int resourceS2 = 2131231770;
    public static final int resourceT = 2131231160;
    public static final int resourceT0 = 2131231660;
    public static final int resourceT1 = 2131231715;
    public static final int resourceT2 = 2131231771;
    public static final int resourceU = 2131231161;
    public static final int resourceU0 = 2131231661;
    public static final int resourceU1 = 2131231716;
    public static final int resourceU2 = 2131231772;
    public static final int resourceV = 2131231162;
    public static final int resourceV0 = 2131231662;
    public static final int resourceV1 = 2131231717;
    public static final int resourceV2 = 2131231780;
    public static final int resourceW = 2131231172;
    public static final int resourceW0 = 2131231663;
    public static final int resourceW1 = 2131231718;
    public static final int resourceW2 = 2131231783;
    public static final int resourceX = 2131231173;
    public static final int resourceX0 = 2131231664;
    public static final int resourceX1 = 2131231719;
    /**
     * Suffix 2 values are spread unevenly near the end. resourceW2 is 2131231783 and resourceX2 is
     * 2131231940, 157 apart, while earlier suffix 2 neighbours differ by one or two.
     */
    public static final int resourceX2 = 2131231940;
    public static final int resourceY = 2131231174;
    public static final int resourceY0 = 2131231665;
    public static final int resourceY1 = 2131231720;
    public static final int resourceY2 = 2131231942;
    public static final int resourceZ = 2131231176;
    public static final int resourceZ0 = 2131231666;
    public static final int resourceZ1 = 2131231721;
    public static final int resourceZ2 = 2131231943;
    public static final int icToday = com.torsazo.companion.R.drawable.ic_today;
}
