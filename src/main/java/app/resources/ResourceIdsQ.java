/*
 * Holds a flat table of int constants that other code reads by field name; there is no behavior,
 * mutable state or call order here. Every field is a static final int set from a literal, so Java
 * treats each as a constant variable: a class that reads one copies the value in when it is
 * compiled, and the field can serve as a switch case label. Changing a value here reaches other
 * classes only after they are recompiled.
 */
package app.resources;

/** Generated resource identifiers. */
public final class ResourceIdsQ {
    /**
     * The uppercase-letter fields come in pairs, a plain name and the same name with a 0 suffix,
     * from A to Z. Within each of the two series the values rise strictly with the letter, for
     * example resourceUpperA 2131165582 then resourceUpperB 2131165598.
     */
    public static final int resourceUpperA = 2131165582;
    /**
     * Every 0-suffixed uppercase value lies above every plain uppercase value. For example,
     * resourceUpperA0 2131166186 exceeds resourceUpperZ 2131165681.
     */
    public static final int resourceUpperA0 = 2131166186;
    public static final int resourceUpperB = 2131165598;
    public static final int resourceUpperB0 = 2131166385;
    public static final int resourceUpperC = 2131165599;
    public static final int resourceUpperC0 = 2131166386;
    public static final int resourceUpperD = 2131165607;
    public static final int resourceUpperD0 = 2131166387;
    public static final int resourceUpperE = 2131165608;
    public static final int resourceUpperE0 = 2131166388;
    public static final int resourceUpperF = 2131165611;
    public static final int resourceUpperF0 = 2131166409;
    public static final int resourceUpperG = 2131165634;
    public static final int resourceUpperG0 = 2131166410;
    public static final int resourceUpperH = 2131165635;
    public static final int resourceUpperH0 = 2131166411;
    public static final int resourceUpperI = 2131165657;
    public static final int resourceUpperI0 = 2131166412;
    public static final int resourceUpperJ = 2131165658;
    public static final int resourceUpperJ0 = 2131166413;
    public static final int resourceUpperK = 2131165659;
    public static final int resourceUpperK0 = 2131166414;
    public static final int resourceUpperL = 2131165660;
    public static final int resourceUpperL0 = 2131166415;
    public static final int resourceUpperM = 2131165661;
    public static final int resourceUpperM0 = 2131166416;
    public static final int resourceUpperN = 2131165662;
    public static final int resourceUpperN0 = 2131166430;
    public static final int resourceUpperO = 2131165663;
    public static final int resourceUpperO0 = 2131166432;
    public static final int resourceUpperP = 2131165664;
    public static final int resourceUpperP0 = 2131166433;
    public static final int resourceUpperQ = 2131165666;
    public static final int resourceUpperQ0 = 2131166434;
    public static final int resourceUpperR = 2131165667;
    public static final int resourceUpperR0 = 2131166436;
    public static final int resourceUpperS = 2131165668;
    public static final int resourceUpperS0 = 2131166442;
    public static final int resourceUpperT = 2131165671;
    public static final int resourceUpperT0 = 2131166444;
    public static final int resourceUpperU = 2131165672;
    public static final int resourceUpperU0 = 2131166477;
    public static final int resourceUpperV = 2131165673;
    public static final int resourceUpperV0 = 2131166479;
    public static final int resourceUpperW = 2131165675;
    public static final int resourceUpperW0 = 2131166480;
    public static final int resourceUpperX = 2131165678;
    public static final int resourceUpperX0 = 2131166481;
    public static final int resourceUpperY = 2131165680;
    public static final int resourceUpperY0 = 2131166482;
    public static final int resourceUpperZ = 2131165681;
    public static final int resourceUpperZ0 = 2131166483;
    /**
     * Lowercase-letter fields have a plain and a 0-suffixed form from A to Z, plus a 1-suffixed
     * form from A to Q. Each series rises strictly with the letter, for example resourceA
     * 2131165347 then resourceB 2131165349. Across the class the series do not overlap and run in
     * this order: lowercase plain (up to 2131165579), uppercase plain (from 2131165582), lowercase
     * 0, uppercase 0, then lowercase 1. So no two fields share a value.
     */
    public static final int resourceA = 2131165347;
    /**
     * The lowercase 0 series starts at 2131165686. That is above the highest uppercase plain
     * value, 2131165681, and below the lowest uppercase 0 value, 2131166186.
     */
    public static final int resourceA0 = 2131165686;
    /**
     * The 1 series starts at 2131166485, above the largest uppercase 0 value, resourceUpperZ0
     * 2131166483. It therefore holds the highest values in the class, ending with resourceQ1
     * 2131166558.
     */
    public static final int resourceA1 = 2131166485;
    public static final int resourceB = 2131165349;
    public static final int resourceB0 = 2131165687;
    public static final int resourceB1 = 2131166486;
    public static final int resourceC = 2131165350;
    public static final int resourceC0 = 2131165689;
    public static final int resourceC1 = 2131166487;
    public static final int resourceD = 2131165385;
    public static final int resourceD0 = 2131165690;
    public static final int resourceD1 = 2131166488;
    public static final int resourceE = 2131165413;
    public static final int resourceE0 = 2131165692;
    public static final int resourceE1 = 2131166489;
    public static final int resourceF = 2131165414;
    public static final int resourceF0 = 2131165693;
    public static final int resourceF1 = 2131166492;
    public static final int resourceG = 2131165415;
    public static final int resourceG0 = 2131165696;
    public static final int resourceG1 = 2131166494;
    public static final int resourceH = 2131165466;
    public static final int resourceH0 = 2131165697;
    public static final int resourceH1 = 2131166495;
    public static final int resourceI = 2131165467;
    public static final int resourceI0 = 2131165698;
    public static final int resourceI1 = 2131166496;
    public static final int resourceJ = 2131165468;
    public static final int resourceJ0 = 2131165699;
    public static final int resourceJ1 = 2131166525;
    public static final int resourceK = 2131165469;
    public static final int resourceK0 = 2131165730;
    public static final int resourceK1 = 2131166551;
    public static final int resourceL = 2131165470;
    public static final int resourceL0 = 2131165753;
    public static final int resourceL1 = 2131166552;
    public static final int resourceM = 2131165509;
    public static final int resourceM0 = 2131165754;
    public static final int resourceM1 = 2131166553;
    public static final int resourceN = 2131165510;
    public static final int resourceN0 = 2131165755;
    public static final int resourceN1 = 2131166554;
    public static final int resourceO = 2131165511;
    public static final int resourceO0 = 2131165763;
    public static final int resourceO1 = 2131166555;
    public static final int resourceP = 2131165512;
    public static final int resourceP0 = 2131165778;
    public static final int resourceP1 = 2131166557;
    public static final int resourceQ = 2131165513;
    public static final int resourceQ0 = 2131165779;
    public static final int resourceQ1 = 2131166558;
    public static final int resourceR = 2131165514;
    public static final int resourceR0 = 2131165780;
    /**
     * From R to Z only the plain and 0 forms are declared, so a reference such as resourceR1 does
     * not compile.
     */
    public static final int resourceS = 2131165552;
    public static final int resourceS0 = 2131165781;
    public static final int resourceT = 2131165554;
    public static final int resourceT0 = 2131165782;
    public static final int resourceU = 2131165572;
    public static final int resourceU0 = 2131165783;
    public static final int resourceV = 2131165573;
    public static final int resourceV0 = 2131165784;
    public static final int resourceW = 2131165574;
    public static final int resourceW0 = 2131165785;
    public static final int resourceX = 2131165576;
    public static final int resourceX0 = 2131165786;
    public static final int resourceY = 2131165578;
    public static final int resourceY0 = 2131165788;
    public static final int resourceZ = 2131165579;
    /**
     * resourceZ0 2131165789 closes the lowercase 0 series. Its value is still below every
     * uppercase 0 value and every 1-suffixed value.
     */
    public static final int resourceZ0 = 2131165789;
}
