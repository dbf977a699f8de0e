/*
 * Holds int resource identifiers as public static finals, in two kinds. The resUpper and resLower
 * series are blank finals keyed by a letter and an optional digit suffix, and one static block
 * fills them with int literals when the class is first initialized. The remaining fields copy
 * entries of the app's R.string class. They are grouped by the prefixes of those entry names:
 * units, trend charts, sport names, sleep, blood oxygen, noise, pace and two workout detail pages.
 * Several of these fields copy the same R.string entry, so one int is reachable under more than
 * one name.
 */
package app.resources;

/**
 * Every member is static and no constructor is declared, so Java supplies an implicit public
 * no-argument one. An instance carries no state of its own, and being final the class cannot be
 * subclassed.
 */
public final class ResourceIdsMain {
    /**
     * First field of the upper series. Like every resUpper and resLower field it is a blank final,
     * and with no initializer it is not a constant variable. So it cannot be a switch case label,
     * callers read it from this class at run time instead of inlining a copy, and the first such
     * read triggers class initialization. The compiler rejects the class unless the static block
     * assigns it exactly once, so adding or removing one of these fields means editing both the
     * declaration and the block.
     */
    public static final int resUpperA0;

    /**
     * A1 through A6 follow the same rule; the static block assigns the whole A run together,
     * straight after resUpperA.
     */
    public static final int resUpperA1;

    public static final int resUpperA2;

    public static final int resUpperA3;

    public static final int resUpperA4;

    public static final int resUpperA5;

    public static final int resUpperA6;
    /**
     * B group, suffixes 0 to 6 like A; the static block assigns these right after resUpperB.
     */
    public static final int resUpperB0;

    public static final int resUpperB1;

    public static final int resUpperB2;

    public static final int resUpperB3;

    public static final int resUpperB4;

    public static final int resUpperB5;

    public static final int resUpperB6;
    /**
     * C group, again suffixes 0 to 6, assigned in the static block right after resUpperC.
     */
    public static final int resUpperC0;

    public static final int resUpperC1;

    public static final int resUpperC2;

    public static final int resUpperC3;

    public static final int resUpperC4;

    public static final int resUpperC5;

    public static final int resUpperC6;
    /**
     * D group with suffixes 0 to 6; its values follow resUpperD in the static block.
     */
    public static final int resUpperD0;

    public static final int resUpperD1;

    public static final int resUpperD2;

    public static final int resUpperD3;

    public static final int resUpperD4;

    public static final int resUpperD5;

    public static final int resUpperD6;
    /**
     * E is the last upper letter with a suffix 6; E6 is assigned right after E5 in the static
     * block.
     */
    public static final int resUpperE0;

    public static final int resUpperE1;

    public static final int resUpperE2;

    public static final int resUpperE3;

    public static final int resUpperE4;

    public static final int resUpperE5;

    public static final int resUpperE6;
    /**
     * From F on, the upper groups only run from suffix 0 to 5, so no resUpperF6 exists and code
     * naming one will not compile.
     */
    public static final int resUpperF0;

    public static final int resUpperF1;

    public static final int resUpperF2;

    public static final int resUpperF3;

    public static final int resUpperF4;

    public static final int resUpperF5;
    /**
     * G group, suffixes 0 to 5, assigned directly after resUpperG.
     */
    public static final int resUpperG0;

    public static final int resUpperG1;

    public static final int resUpperG2;

    public static final int resUpperG3;

    public static final int resUpperG4;

    public static final int resUpperG5;
    /**
     * H group, suffixes 0 to 5; in the static block resUpperH gets 2132083250 and H0 gets
     * 2132083494.
     */
    public static final int resUpperH0;

    public static final int resUpperH1;

    public static final int resUpperH2;

    public static final int resUpperH3;

    public static final int resUpperH4;

    public static final int resUpperH5;
    public static final int resUpperI0;

    public static final int resUpperI1;

    public static final int resUpperI2;

    public static final int resUpperI3;

    public static final int resUpperI4;

    public static final int resUpperI5;
    /**
     * J group, suffixes 0 to 5, assigned directly after resUpperJ.
     */
    public static final int resUpperJ0;

    public static final int resUpperJ1;

    public static final int resUpperJ2;

    public static final int resUpperJ3;

    public static final int resUpperJ4;

    public static final int resUpperJ5;
    /**
     * K group, suffixes 0 to 5, assigned directly after resUpperK.
     */
    public static final int resUpperK0;

    public static final int resUpperK1;

    public static final int resUpperK2;

    public static final int resUpperK3;

    public static final int resUpperK4;

    public static final int resUpperK5;
    /**
     * L group, suffixes 0 to 5, assigned directly after resUpperL.
     */
    public static final int resUpperL0;

    public static final int resUpperL1;

    public static final int resUpperL2;

    public static final int resUpperL3;

    public static final int resUpperL4;

    public static final int resUpperL5;
    /**
     * M group, suffixes 0 to 5, assigned directly after resUpperM.
     */
    public static final int resUpperM0;

    public static final int resUpperM1;

    public static final int resUpperM2;

    public static final int resUpperM3;

    public static final int resUpperM4;

    public static final int resUpperM5;
    /**
     * N group, suffixes 0 to 5, assigned directly after resUpperN.
     */
    public static final int resUpperN0;

    public static final int resUpperN1;

    public static final int resUpperN2;

    public static final int resUpperN3;

    public static final int resUpperN4;

    public static final int resUpperN5;
    /**
     * O group, suffixes 0 to 5, assigned directly after resUpperO.
     */
    public static final int resUpperO0;

    public static final int resUpperO1;

    public static final int resUpperO2;

    public static final int resUpperO3;

    public static final int resUpperO4;

    public static final int resUpperO5;
    /**
     * P group, suffixes 0 to 5, assigned directly after resUpperP.
     */
    public static final int resUpperP0;

    public static final int resUpperP1;

    public static final int resUpperP2;

    public static final int resUpperP3;

    public static final int resUpperP4;

    public static final int resUpperP5;
    /**
     * Q group, suffixes 0 to 5, assigned directly after resUpperQ.
     */
    public static final int resUpperQ0;

    public static final int resUpperQ1;

    public static final int resUpperQ2;

    public static final int resUpperQ3;

    public static final int resUpperQ4;

    public static final int resUpperQ5;
    /**
     * R group, suffixes 0 to 5, assigned directly after resUpperR.
     */
    public static final int resUpperR0;

    public static final int resUpperR1;

    public static final int resUpperR2;

    public static final int resUpperR3;

    public static final int resUpperR4;

    public static final int resUpperR5;
    /**
     * S group, suffixes 0 to 5, assigned directly after resUpperS.
     */
    public static final int resUpperS0;

    public static final int resUpperS1;

    public static final int resUpperS2;

    public static final int resUpperS3;

    public static final int resUpperS4;

    public static final int resUpperS5;
    /**
     * T group, suffixes 0 to 5, assigned directly after resUpperT.
     */
    public static final int resUpperT0;

    public static final int resUpperT1;

    public static final int resUpperT2;

    public static final int resUpperT3;

    public static final int resUpperT4;

    public static final int resUpperT5;
    /**
     * U group, suffixes 0 to 5, assigned directly after resUpperU.
     */
    public static final int resUpperU0;

    public static final int resUpperU1;

    public static final int resUpperU2;

    public static final int resUpperU3;

    public static final int resUpperU4;

    public static final int resUpperU5;
    /**
     * V group, suffixes 0 to 5, assigned directly after resUpperV.
     */
    public static final int resUpperV0;

    public static final int resUpperV1;

    public static final int resUpperV2;

    public static final int resUpperV3;

    public static final int resUpperV4;

    public static final int resUpperV5;
    /**
     * W group, suffixes 0 to 5, assigned directly after resUpperW.
     */
    public static final int resUpperW0;

    public static final int resUpperW1;

    public static final int resUpperW2;

    public static final int resUpperW3;

    public static final int resUpperW4;

    public static final int resUpperW5;
    /**
     * X group, suffixes 0 to 5, assigned directly after resUpperX.
     */
    public static final int resUpperX0;

    public static final int resUpperX1;

    public static final int resUpperX2;

    public static final int resUpperX3;

    public static final int resUpperX4;

    public static final int resUpperX5;
    /**
     * Y group, suffixes 0 to 5, assigned directly after resUpperY.
     */
    public static final int resUpperY0;

    public static final int resUpperY1;

    public static final int resUpperY2;

    public static final int resUpperY3;

    public static final int resUpperY4;

    public static final int resUpperY5;
    /**
     * Z closes the upper suffixed fields, with suffixes 0 to 5 like F onward.
     */
    public static final int resUpperZ0;

    public static final int resUpperZ1;

    public static final int resUpperZ2;

    public static final int resUpperZ3;

    public static final int resUpperZ4;

    public static final int resUpperZ5;

    /**
     * The bare-letter upper fields are declared after all the suffixed ones, yet each is assigned
     * first within its letter's run in the static block. The order makes no difference because
     * every assignment there is a plain literal and none reads another field.
     */
    public static final int resUpperA;
    
    public static final int resUpperB;
    
    public static final int resUpperC;
    
    public static final int resUpperD;
    
    public static final int resUpperE;

    public static final int resUpperF;

    public static final int resUpperG;

    public static final int resUpperH;

    public static final int resUpperI;

    public static final int resUpperJ;

    public static final int resUpperK;

    public static final int resUpperL;

    public static final int resUpperM;

    public static final int resUpperN;

    public static final int resUpperO;

    public static final int resUpperP;

    public static final int resUpperQ;

    public static final int resUpperR;

    public static final int resUpperS;

    public static final int resUpperT;

    public static final int resUpperU;

    public static final int resUpperV;

    public static final int resUpperW;

    public static final int resUpperX;

    public static final int resUpperY;

    public static final int resUpperZ;

    /**
     * The lower series starts here. Unlike the upper one, every letter from A to Z has suffixes 0
     * to 6, so each lower letter has seven suffixed fields plus its bare field.
     */
    public static final int resLowerA0;

    public static final int resLowerA1;

    public static final int resLowerA2;

    public static final int resLowerA3;

    public static final int resLowerA4;

    public static final int resLowerA5;

    public static final int resLowerA6;

    /**
     * B of the lower series, suffixes 0 to 6; assigned in the static block right after resLowerB.
     */
    public static final int resLowerB0;

    public static final int resLowerB1;

    public static final int resLowerB2;

    public static final int resLowerB3;

    public static final int resLowerB4;

    public static final int resLowerB5;

    public static final int resLowerB6;

    /**
     * Lower C group, suffixes 0 to 6, assigned after resLowerC.
     */
    public static final int resLowerC0;

    public static final int resLowerC1;

    public static final int resLowerC2;

    public static final int resLowerC3;

    public static final int resLowerC4;

    public static final int resLowerC5;

    public static final int resLowerC6;

    /**
     * Lower D group, suffixes 0 to 6, assigned after resLowerD.
     */
    public static final int resLowerD0;

    public static final int resLowerD1;

    public static final int resLowerD2;

    public static final int resLowerD3;

    public static final int resLowerD4;

    public static final int resLowerD5;

    public static final int resLowerD6;

    /**
     * Lower E group, suffixes 0 to 6, assigned after resLowerE.
     */
    public static final int resLowerE0;

    public static final int resLowerE1;

    public static final int resLowerE2;

    public static final int resLowerE3;

    public static final int resLowerE4;

    public static final int resLowerE5;

    public static final int resLowerE6;

    /**
     * Lower F group; unlike upper F it has a suffix 6.
     */
    public static final int resLowerF0;

    public static final int resLowerF1;

    public static final int resLowerF2;

    public static final int resLowerF3;

    public static final int resLowerF4;

    public static final int resLowerF5;

    public static final int resLowerF6;

    /**
     * Lower G group, suffixes 0 to 6, assigned after resLowerG.
     */
    public static final int resLowerG0;

    public static final int resLowerG1;

    public static final int resLowerG2;

    public static final int resLowerG3;

    public static final int resLowerG4;

    public static final int resLowerG5;

    public static final int resLowerG6;

    /**
     * Lower H group, suffixes 0 to 6, assigned after resLowerH.
     */
    public static final int resLowerH0;

    public static final int resLowerH1;

    public static final int resLowerH2;

    public static final int resLowerH3;

    public static final int resLowerH4;

    public static final int resLowerH5;

    public static final int resLowerH6;

    public static final int resLowerI0;

    public static final int resLowerI1;

    public static final int resLowerI2;

    public static final int resLowerI3;

    public static final int resLowerI4;

    public static final int resLowerI5;

    public static final int resLowerI6;

    /**
     * Lower J group, suffixes 0 to 6, assigned after resLowerJ.
     */
    public static final int resLowerJ0;

    public static final int resLowerJ1;

    public static final int resLowerJ2;

    public static final int resLowerJ3;

    public static final int resLowerJ4;

    public static final int resLowerJ5;

    public static final int resLowerJ6;

    /**
     * Lower K group, suffixes 0 to 6, assigned after resLowerK.
     */
    public static final int resLowerK0;

    public static final int resLowerK1;

    public static final int resLowerK2;

    public static final int resLowerK3;

    public static final int resLowerK4;

    public static final int resLowerK5;

    public static final int resLowerK6;

    /**
     * Lower L group, suffixes 0 to 6, assigned after resLowerL.
     */
    public static final int resLowerL0;

    public static final int resLowerL1;

    public static final int resLowerL2;

    public static final int resLowerL3;

    public static final int resLowerL4;

    public static final int resLowerL5;

    public static final int resLowerL6;

    /**
     * Lower M group, suffixes 0 to 6, assigned after resLowerM.
     */
    public static final int resLowerM0;

    public static final int resLowerM1;

    public static final int resLowerM2;

    public static final int resLowerM3;

    public static final int resLowerM4;

    public static final int resLowerM5;

    public static final int resLowerM6;

    /**
     * Lower N group, suffixes 0 to 6, assigned after resLowerN.
     */
    public static final int resLowerN0;

    public static final int resLowerN1;

    public static final int resLowerN2;

    public static final int resLowerN3;

    public static final int resLowerN4;

    public static final int resLowerN5;

    public static final int resLowerN6;

    /**
     * Lower O group, suffixes 0 to 6, assigned after resLowerO.
     */
    public static final int resLowerO0;

    public static final int resLowerO1;

    public static final int resLowerO2;

    public static final int resLowerO3;

    public static final int resLowerO4;

    public static final int resLowerO5;

    public static final int resLowerO6;

    /**
     * Lower P group, suffixes 0 to 6, assigned after resLowerP.
     */
    public static final int resLowerP0;

    public static final int resLowerP1;

    public static final int resLowerP2;

    public static final int resLowerP3;

    public static final int resLowerP4;

    public static final int resLowerP5;

    public static final int resLowerP6;

    /**
     * Lower Q group, suffixes 0 to 6, assigned after resLowerQ.
     */
    public static final int resLowerQ0;

    public static final int resLowerQ1;

    public static final int resLowerQ2;

    public static final int resLowerQ3;

    public static final int resLowerQ4;

    public static final int resLowerQ5;

    public static final int resLowerQ6;

    /**
     * Lower R group, suffixes 0 to 6, assigned after resLowerR.
     */
    public static final int resLowerR0;

    public static final int resLowerR1;

    public static final int resLowerR2;

    public static final int resLowerR3;

    public static final int resLowerR4;

    public static final int resLowerR5;

    public static final int resLowerR6;

    /**
     * Lower S group, suffixes 0 to 6, assigned after resLowerS.
     */
    public static final int resLowerS0;

    public static final int resLowerS1;

    public static final int resLowerS2;

    public static final int resLowerS3;

    public static final int resLowerS4;

    public static final int resLowerS5;

    public static final int resLowerS6;

    /**
     * Lower T group, suffixes 0 to 6, assigned after resLowerT.
     */
    public static final int resLowerT0;

    public static final int resLowerT1;

    public static final int resLowerT2;

    public static final int resLowerT3;

    public static final int resLowerT4;

    public static final int resLowerT5;

    public static final int resLowerT6;

    /**
     * Lower U group, suffixes 0 to 6, assigned after resLowerU.
     */
    public static final int resLowerU0;

    public static final int resLowerU1;

    public static final int resLowerU2;

    public static final int resLowerU3;

    public static final int resLowerU4;

    public static final int resLowerU5;

    public static final int resLowerU6;

    /**
     * Lower V group, suffixes 0 to 6, assigned after resLowerV.
     */
    public static final int resLowerV0;

    public static final int resLowerV1;

    public static final int resLowerV2;

    public static final int resLowerV3;

    public static final int resLowerV4;

    public static final int resLowerV5;

    public static final int resLowerV6;

    /**
     * Lower W group, suffixes 0 to 6, assigned after resLowerW.
     */
    public static final int resLowerW0;

    public static final int resLowerW1;

    public static final int resLowerW2;

    public static final int resLowerW3;

    public static final int resLowerW4;

    public static final int resLowerW5;

    public static final int resLowerW6;

    /**
     * Lower X group, suffixes 0 to 6, assigned after resLowerX.
     */
    public static final int resLowerX0;

    public static final int resLowerX1;

    public static final int resLowerX2;

    public static final int resLowerX3;

    public static final int resLowerX4;

    public static final int resLowerX5;

    public static final int resLowerX6;

    /**
     * Lower Y group, suffixes 0 to 6, assigned after resLowerY.
     */
    public static final int resLowerY0;

    public static final int resLowerY1;

    public static final int resLowerY2;

    public static final int resLowerY3;

    public static final int resLowerY4;

    public static final int resLowerY5;

    public static final int resLowerY6;

    /**
     * Lower Z group, the last suffixed fields of the class.
     */
    public static final int resLowerZ0;

    public static final int resLowerZ1;

    public static final int resLowerZ2;

    public static final int resLowerZ3;

    public static final int resLowerZ4;

    public static final int resLowerZ5;

    public static final int resLowerZ6;

    /**
     * The bare-letter lower fields are assigned at the head of each lower letter's run, after the
     * whole upper series has been set.
     */
    public static final int resLowerA;

    public static final int resLowerB;

    public static final int resLowerC;

    public static final int resLowerD;

    public static final int resLowerE;

    public static final int resLowerF;

    public static final int resLowerG;

    public static final int resLowerH;

    public static final int resLowerI;

    public static final int resLowerJ;

    public static final int resLowerK;

    public static final int resLowerL;

    public static final int resLowerM;

    public static final int resLowerN;

    public static final int resLowerO;

    public static final int resLowerP;

    public static final int resLowerQ;

    public static final int resLowerR;

    public static final int resLowerS;

    public static final int resLowerT;

    public static final int resLowerU;

    public static final int resLowerV;

    public static final int resLowerW;

    public static final int resLowerX;

    public static final int resLowerY;

    public static final int resLowerZ;

    static {
        // The static block runs once, when the JVM initializes the class, which happens on the
        // first read of any of these blank finals. It holds only literal assignments, so it cannot
        // throw and every field ends with its listed value, not the default zero. Upper letters
        // come first and lower letters after; within each letter the bare field is followed by its
        // suffixed fields in digit order.
        resUpperA = 2132083226;
        // Within the A run the values grow with the suffix, from 2132083485 for A0 to 2132085421
        // for A6.
        resUpperA0 = 2132083485;
        resUpperA1 = 2132083542;
        resUpperA2 = 2132083627;
        resUpperA3 = 2132083847;
        resUpperA4 = 2132083967;
        resUpperA5 = 2132085085;
        resUpperA6 = 2132085421;
        // B run: the bare value 2132083229, then B0 to B6.
        resUpperB = 2132083229;
        resUpperB0 = 2132083486;
        resUpperB1 = 2132083543;
        resUpperB2 = 2132083635;
        resUpperB3 = 2132083848;
        resUpperB4 = 2132083969;
        resUpperB5 = 2132085089;
        resUpperB6 = 2132085422;
        // C run, bare field then C0 to C6.
        resUpperC = 2132083241;
        resUpperC0 = 2132083487;
        resUpperC1 = 2132083544;
        resUpperC2 = 2132083654;
        resUpperC3 = 2132083849;
        resUpperC4 = 2132083976;
        resUpperC5 = 2132085181;
        resUpperC6 = 2132085423;
        // D run, bare field then D0 to D6.
        resUpperD = 2132083242;
        resUpperD0 = 2132083488;
        resUpperD1 = 2132083545;
        resUpperD2 = 2132083655;
        resUpperD3 = 2132083850;
        resUpperD4 = 2132083977;
        resUpperD5 = 2132085182;
        resUpperD6 = 2132085424;
        // E run, bare field then E0 to E6.
        resUpperE = 2132083246;
        resUpperE0 = 2132083491;
        resUpperE1 = 2132083546;
        resUpperE2 = 2132083656;
        resUpperE3 = 2132083851;
        resUpperE4 = 2132083978;
        resUpperE5 = 2132085185;
        // E6 takes 2132085934, far above A6 to D6, which take 2132085421 to 2132085424.
        resUpperE6 = 2132085934;
        // From F on, each upper run has six suffixed assignments, 0 to 5.
        resUpperF = 2132083248;
        resUpperF0 = 2132083492;
        resUpperF1 = 2132083547;
        resUpperF2 = 2132083674;
        resUpperF3 = 2132083852;
        resUpperF4 = 2132083980;
        resUpperF5 = 2132085186;
        // G run, bare field then G0 to G5.
        resUpperG = 2132083249;
        resUpperG0 = 2132083493;
        resUpperG1 = 2132083548;
        resUpperG2 = 2132083675;
        resUpperG3 = 2132083853;
        resUpperG4 = 2132083983;
        resUpperG5 = 2132085187;
        resUpperH = 2132083250;
        resUpperH0 = 2132083494;
        resUpperH1 = 2132083549;
        resUpperH2 = 2132083676;
        resUpperH3 = 2132083854;
        resUpperH4 = 2132083986;
        resUpperH5 = 2132085189;
        resUpperI = 2132083276;
        resUpperI0 = 2132083495;
        resUpperI1 = 2132083550;
        resUpperI2 = 2132083677;
        resUpperI3 = 2132083855;
        resUpperI4 = 2132084008;
        resUpperI5 = 2132085192;
        resUpperJ = 2132083399;
        resUpperJ0 = 2132083496;
        resUpperJ1 = 2132083551;
        resUpperJ2 = 2132083678;
        resUpperJ3 = 2132083857;
        resUpperJ4 = 2132084009;
        resUpperJ5 = 2132085194;
        // K run, bare field then K0 to K5.
        resUpperK = 2132083432;
        resUpperK0 = 2132083497;
        resUpperK1 = 2132083552;
        resUpperK2 = 2132083679;
        resUpperK3 = 2132083858;
        resUpperK4 = 2132084084;
        resUpperK5 = 2132085195;
        resUpperL = 2132083433;
        resUpperL0 = 2132083499;
        resUpperL1 = 2132083553;
        resUpperL2 = 2132083680;
        resUpperL3 = 2132083860;
        resUpperL4 = 2132084085;
        resUpperL5 = 2132085199;
        // M run, bare field then M0 to M5.
        resUpperM = 2132083434;
        resUpperM0 = 2132083500;
        resUpperM1 = 2132083554;
        resUpperM2 = 2132083681;
        resUpperM3 = 2132083861;
        resUpperM4 = 2132084106;
        resUpperM5 = 2132085202;
        resUpperN = 2132083435;
        resUpperN0 = 2132083501;
        resUpperN1 = 2132083555;
        resUpperN2 = 2132083682;
        resUpperN3 = 2132083862;
        resUpperN4 = 2132084136;
        resUpperN5 = 2132085203;
        // O run, bare field then O0 to O5.
        resUpperO = 2132083436;
        resUpperO0 = 2132083502;
        resUpperO1 = 2132083556;
        resUpperO2 = 2132083683;
        resUpperO3 = 2132083863;
        resUpperO4 = 2132084154;
        resUpperO5 = 2132085204;
        resUpperP = 2132083437;
        resUpperP0 = 2132083503;
        resUpperP1 = 2132083557;
        resUpperP2 = 2132083684;
        resUpperP3 = 2132083864;
        resUpperP4 = 2132084159;
        resUpperP5 = 2132085205;
        // Q run, bare field then Q0 to Q5.
        resUpperQ = 2132083438;
        resUpperQ0 = 2132083504;
        resUpperQ1 = 2132083558;
        resUpperQ2 = 2132083685;
        resUpperQ3 = 2132083865;
        resUpperQ4 = 2132084160;
        resUpperQ5 = 2132085206;
        resUpperR = 2132083439;
        resUpperR0 = 2132083505;
        resUpperR1 = 2132083559;
        resUpperR2 = 2132083686;
        resUpperR3 = 2132083867;
        resUpperR4 = 2132084163;
        resUpperR5 = 2132085207;
        // S run, bare field then S0 to S5.
        resUpperS = 2132083440;
        resUpperS0 = 2132083506;
        resUpperS1 = 2132083560;
        resUpperS2 = 2132083687;
        resUpperS3 = 2132083869;
        resUpperS4 = 2132084164;
        resUpperS5 = 2132085208;
        resUpperT = 2132083441;
        resUpperT0 = 2132083507;
        resUpperT1 = 2132083561;
        resUpperT2 = 2132083688;
        resUpperT3 = 2132083870;
        resUpperT4 = 2132084192;
        resUpperT5 = 2132085209;
        // U run, bare field then U0 to U5.
        resUpperU = 2132083442;
        resUpperU0 = 2132083508;
        resUpperU1 = 2132083562;
        resUpperU2 = 2132083690;
        resUpperU3 = 2132083871;
        resUpperU4 = 2132084194;
        resUpperU5 = 2132085210;
        resUpperV = 2132083443;
        resUpperV0 = 2132083509;
        resUpperV1 = 2132083563;
        resUpperV2 = 2132083692;
        resUpperV3 = 2132083872;
        resUpperV4 = 2132084195;
        resUpperV5 = 2132085211;
        // W run, bare field then W0 to W5.
        resUpperW = 2132083444;
        resUpperW0 = 2132083510;
        resUpperW1 = 2132083564;
        resUpperW2 = 2132083694;
        resUpperW3 = 2132083873;
        resUpperW4 = 2132084274;
        resUpperW5 = 2132085212;
        resUpperX = 2132083445;
        resUpperX0 = 2132083511;
        resUpperX1 = 2132083565;
        resUpperX2 = 2132083695;
        resUpperX3 = 2132083874;
        resUpperX4 = 2132084291;
        resUpperX5 = 2132085213;
        // Y run, bare field then Y0 to Y5.
        resUpperY = 2132083446;
        resUpperY0 = 2132083512;
        resUpperY1 = 2132083567;
        resUpperY2 = 2132083696;
        resUpperY3 = 2132083875;
        resUpperY4 = 2132084292;
        resUpperY5 = 2132085214;
        // Z run, the last upper assignments; resUpperZ5 gets 2132085229.
        resUpperZ = 2132083447;
        resUpperZ0 = 2132083513;
        resUpperZ1 = 2132083568;
        resUpperZ2 = 2132083697;
        resUpperZ3 = 2132083876;
        resUpperZ4 = 2132084414;
        resUpperZ5 = 2132085229;
        // The lower runs start here. resLowerA gets 2132082773, below every upper value assigned
        // above, whose lowest is resUpperA at 2132083226.
        resLowerA = 2132082773;
        resLowerA0 = 2132083448;
        resLowerA1 = 2132083514;
        resLowerA2 = 2132083569;
        resLowerA3 = 2132083698;
        resLowerA4 = 2132083877;
        resLowerA5 = 2132084437;
        resLowerA6 = 2132085303;
        // B run of the lower series, bare field then B0 to B6.
        resLowerB = 2132082774;
        resLowerB0 = 2132083449;
        resLowerB1 = 2132083515;
        resLowerB2 = 2132083570;
        resLowerB3 = 2132083699;
        resLowerB4 = 2132083879;
        resLowerB5 = 2132084486;
        resLowerB6 = 2132085304;
        // Lower C run, bare field then C0 to C6.
        resLowerC = 2132082775;
        resLowerC0 = 2132083450;
        resLowerC1 = 2132083516;
        resLowerC2 = 2132083571;
        resLowerC3 = 2132083739;
        resLowerC4 = 2132083880;
        resLowerC5 = 2132084529;
        resLowerC6 = 2132085308;
        resLowerD = 2132082776;
        resLowerD0 = 2132083451;
        resLowerD1 = 2132083517;
        resLowerD2 = 2132083572;
        resLowerD3 = 2132083765;
        resLowerD4 = 2132083881;
        resLowerD5 = 2132084542;
        resLowerD6 = 2132085309;
        // Lower E run, bare field then E0 to E6.
        resLowerE = 2132082777;
        resLowerE0 = 2132083452;
        resLowerE1 = 2132083518;
        resLowerE2 = 2132083573;
        resLowerE3 = 2132083792;
        resLowerE4 = 2132083883;
        resLowerE5 = 2132084579;
        resLowerE6 = 2132085356;
        // The lower F run has a suffix 6, 2132085363, which upper F lacks.
        resLowerF = 2132082792;
        resLowerF0 = 2132083453;
        resLowerF1 = 2132083519;
        resLowerF2 = 2132083574;
        resLowerF3 = 2132083794;
        resLowerF4 = 2132083884;
        resLowerF5 = 2132084587;
        resLowerF6 = 2132085363;
        resLowerG = 2132082871;
        resLowerG0 = 2132083454;
        resLowerG1 = 2132083520;
        resLowerG2 = 2132083575;
        resLowerG3 = 2132083802;
        resLowerG4 = 2132083885;
        resLowerG5 = 2132084589;
        resLowerG6 = 2132085364;
        // Lower H run, bare field then H0 to H6.
        resLowerH = 2132082876;
        resLowerH0 = 2132083455;
        resLowerH1 = 2132083521;
        resLowerH2 = 2132083576;
        resLowerH3 = 2132083810;
        resLowerH4 = 2132083886;
        resLowerH5 = 2132084590;
        resLowerH6 = 2132085369;
        resLowerI = 2132082877;
        resLowerI0 = 2132083456;
        resLowerI1 = 2132083522;
        resLowerI2 = 2132083577;
        resLowerI3 = 2132083811;
        resLowerI4 = 2132083887;
        resLowerI5 = 2132084591;
        resLowerI6 = 2132085380;
        // Lower J run, bare field then J0 to J6.
        resLowerJ = 2132082885;
        resLowerJ0 = 2132083457;
        resLowerJ1 = 2132083523;
        resLowerJ2 = 2132083578;
        resLowerJ3 = 2132083812;
        resLowerJ4 = 2132083888;
        resLowerJ5 = 2132084727;
        resLowerJ6 = 2132085381;
        resLowerK = 2132082921;
        resLowerK0 = 2132083458;
        resLowerK1 = 2132083524;
        resLowerK2 = 2132083579;
        resLowerK3 = 2132083813;
        resLowerK4 = 2132083898;
        resLowerK5 = 2132084775;
        resLowerK6 = 2132085382;
        // Lower L run, bare field then L0 to L6.
        resLowerL = 2132082922;
        resLowerL0 = 2132083470;
        resLowerL1 = 2132083525;
        resLowerL2 = 2132083580;
        resLowerL3 = 2132083814;
        resLowerL4 = 2132083911;
        resLowerL5 = 2132084776;
        resLowerL6 = 2132085383;
        resLowerM = 2132082949;
        resLowerM0 = 2132083471;
        resLowerM1 = 2132083526;
        resLowerM2 = 2132083581;
        resLowerM3 = 2132083818;
        resLowerM4 = 2132083913;
        resLowerM5 = 2132084777;
        resLowerM6 = 2132085384;
        // Lower N run, bare field then N0 to N6.
        resLowerN = 2132082959;
        resLowerN0 = 2132083472;
        resLowerN1 = 2132083527;
        resLowerN2 = 2132083582;
        resLowerN3 = 2132083821;
        resLowerN4 = 2132083930;
        resLowerN5 = 2132084778;
        resLowerN6 = 2132085385;
        resLowerO = 2132082961;
        resLowerO0 = 2132083473;
        resLowerO1 = 2132083528;
        resLowerO2 = 2132083583;
        resLowerO3 = 2132083823;
        resLowerO4 = 2132083937;
        resLowerO5 = 2132084891;
        resLowerO6 = 2132085403;
        // Lower P run, bare field then P0 to P6.
        resLowerP = 2132083064;
        resLowerP0 = 2132083474;
        resLowerP1 = 2132083529;
        resLowerP2 = 2132083584;
        resLowerP3 = 2132083824;
        resLowerP4 = 2132083938;
        resLowerP5 = 2132084892;
        resLowerP6 = 2132085404;
        resLowerQ = 2132083067;
        resLowerQ0 = 2132083475;
        resLowerQ1 = 2132083530;
        resLowerQ2 = 2132083585;
        resLowerQ3 = 2132083828;
        resLowerQ4 = 2132083939;
        resLowerQ5 = 2132084893;
        resLowerQ6 = 2132085406;
        // Lower R run, bare field then R0 to R6.
        resLowerR = 2132083069;
        resLowerR0 = 2132083476;
        resLowerR1 = 2132083531;
        resLowerR2 = 2132083586;
        resLowerR3 = 2132083833;
        resLowerR4 = 2132083941;
        resLowerR5 = 2132084901;
        resLowerR6 = 2132085407;
        resLowerS = 2132083083;
        resLowerS0 = 2132083477;
        resLowerS1 = 2132083533;
        resLowerS2 = 2132083587;
        resLowerS3 = 2132083835;
        resLowerS4 = 2132083954;
        resLowerS5 = 2132084902;
        resLowerS6 = 2132085408;
        // Lower T run, bare field then T0 to T6.
        resLowerT = 2132083122;
        resLowerT0 = 2132083478;
        resLowerT1 = 2132083535;
        resLowerT2 = 2132083588;
        resLowerT3 = 2132083840;
        resLowerT4 = 2132083956;
        resLowerT5 = 2132084904;
        resLowerT6 = 2132085409;
        resLowerU = 2132083165;
        resLowerU0 = 2132083479;
        resLowerU1 = 2132083536;
        resLowerU2 = 2132083590;
        resLowerU3 = 2132083841;
        resLowerU4 = 2132083958;
        resLowerU5 = 2132084905;
        resLowerU6 = 2132085410;
        // Lower V run, bare field then V0 to V6.
        resLowerV = 2132083173;
        resLowerV0 = 2132083480;
        resLowerV1 = 2132083537;
        resLowerV2 = 2132083591;
        resLowerV3 = 2132083842;
        resLowerV4 = 2132083960;
        resLowerV5 = 2132084906;
        resLowerV6 = 2132085411;
        resLowerW = 2132083174;
        resLowerW0 = 2132083481;
        resLowerW1 = 2132083538;
        resLowerW2 = 2132083592;
        resLowerW3 = 2132083843;
        resLowerW4 = 2132083962;
        resLowerW5 = 2132084907;
        resLowerW6 = 2132085412;
        // Lower X run, bare field then X0 to X6.
        resLowerX = 2132083175;
        resLowerX0 = 2132083482;
        resLowerX1 = 2132083539;
        resLowerX2 = 2132083610;
        resLowerX3 = 2132083844;
        resLowerX4 = 2132083964;
        resLowerX5 = 2132084908;
        resLowerX6 = 2132085418;
        resLowerY = 2132083177;
        resLowerY0 = 2132083483;
        resLowerY1 = 2132083540;
        resLowerY2 = 2132083611;
        resLowerY3 = 2132083845;
        resLowerY4 = 2132083965;
        resLowerY5 = 2132084950;
        resLowerY6 = 2132085419;
        // Lower Z run, the last assignments; once it finishes, initialization moves on to the
        // R.string copies below in textual order.
        resLowerZ = 2132083178;
        resLowerZ0 = 2132083484;
        resLowerZ1 = 2132083541;
        resLowerZ2 = 2132083624;
        resLowerZ3 = 2132083846;
        resLowerZ4 = 2132083966;
        resLowerZ5 = 2132084973;
        resLowerZ6 = 2132085420;
    }
    /** Texts of distance units and their rate. */
    public static final int rateUnit = com.torsazo.companion.R.string.rate_unit;
    /**
     * Each field from here on copies the int held by the named R.string field. A renamed or
     * removed R entry fails compilation at the line that names it.
     */
    public static final int unitFeet = com.torsazo.companion.R.string.unit_feet;
    /**
     * A separate entry from unitFeet, so the two units keep their own texts.
     */
    public static final int unitMeters = com.torsazo.companion.R.string.unit_meters;
    /** Texts of the health charts. */
    public static final int chartLabelText = com.torsazo.companion.R.string.chart_no_data;
    /**
     * The trend_ entries cover the range unit, the last-test label, and the detail title and unit.
     */
    public static final int rangeUnit = com.torsazo.companion.R.string.trend_range_unit;
    public static final int lastTestLabel = com.torsazo.companion.R.string.trend_last_test_label;
    public static final int detailTitle = com.torsazo.companion.R.string.trend_detail_title;
    public static final int detailUnit = com.torsazo.companion.R.string.trend_detail_unit;
    /**
     * Rise and fall each have a week and a month entry, four distinct entries for the four
     * combinations.
     */
    public static final int riseSinceLastWeek = com.torsazo.companion.R.string.trend_rise_since_last_week;
    public static final int riseSinceLastMonth = com.torsazo.companion.R.string.trend_rise_since_last_month;
    public static final int fallSinceLastWeek = com.torsazo.companion.R.string.trend_fall_since_last_week;
    public static final int fallSinceLastMonth = com.torsazo.companion.R.string.trend_fall_since_last_month;
    /**
     * This field and monthDayFormat below both copy chart_day_of_month_label, so they hold the
     * same int.
     */
    public static final int day_of_month_label = com.torsazo.companion.R.string.chart_day_of_month_label;
    /**
     * This field, noDataHint below and chartLabelText above all copy chart_no_data. Any two of
     * them compare equal, and editing that one string changes every place that uses any of the
     * three.
     */
    public static final int no_data = com.torsazo.companion.R.string.chart_no_data;
    /**
     * Same int as day_of_month_label.
     */
    public static final int monthDayFormat = com.torsazo.companion.R.string.chart_day_of_month_label;
    /**
     * Same int as no_data and chartLabelText.
     */
    public static final int noDataHint = com.torsazo.companion.R.string.chart_no_data;
    /** Names of the sport types. */
    public static final int textAMartialArt = com.torsazo.companion.R.string.sport_name_a_martial_art;
    /**
     * Each field here copies a sport_name_ entry named after the field in snake case;
     * textAbdominalCurl, for example, copies sport_name_abdominal_curl. The fields are listed in
     * the character order of their names, so capitals sort before lower case and textAMartialArt
     * comes first.
     */
    public static final int textAbdominalCurl = com.torsazo.companion.R.string.sport_name_abdominal_curl;
    public static final int textAlternatingFrontFlatLift = com.torsazo.companion.R.string.sport_name_alternating_front_flat_lift;
    public static final int textAmericanFootball = com.torsazo.companion.R.string.sport_name_american_football;
    public static final int textArchery = com.torsazo.companion.R.string.sport_name_archery;
    /**
     * A separate entry from textRecommend, so the two can differ.
     */
    public static final int textArnoldRecommended = com.torsazo.companion.R.string.sport_name_arnold_recommended;
    public static final int textAtvQuadFrenzy = com.torsazo.companion.R.string.sport_name_atv_quad_frenzy;
    public static final int textAustralianFootball = com.torsazo.companion.R.string.sport_name_australian_football;
    /**
     * The auto_ entries are distinct from the indoor_, outdoor_ and treadmill_ entries further
     * down.
     */
    public static final int textAutoCycling = com.torsazo.companion.R.string.sport_name_auto_cycling;
    public static final int textAutoRunning = com.torsazo.companion.R.string.sport_name_auto_running;
    public static final int textAutoSwimming = com.torsazo.companion.R.string.sport_name_auto_swimming;
    public static final int textAutoWalking = com.torsazo.companion.R.string.sport_name_auto_walking;
    public static final int textBackExtension = com.torsazo.companion.R.string.sport_name_back_extension;
    public static final int textBackPullUp = com.torsazo.companion.R.string.sport_name_back_pull_up;
    public static final int textBadminton = com.torsazo.companion.R.string.sport_name_badminton;
    public static final int textBaseball = com.torsazo.companion.R.string.sport_name_baseball;
    public static final int textBasketball = com.torsazo.companion.R.string.sport_name_basketball;
    public static final int textBattlingRopes = com.torsazo.companion.R.string.sport_name_battling_ropes;
    public static final int textBeachVolleyball = com.torsazo.companion.R.string.sport_name_beach_volleyball;
    public static final int textBearCrawl = com.torsazo.companion.R.string.sport_name_bear_crawl;
    public static final int textBenchPress = com.torsazo.companion.R.string.sport_name_bench_press;
    public static final int textBendOverAndClimbTheRope = com.torsazo.companion.R.string.sport_name_bend_over_and_climb_the_rope;
    public static final int textBendingLift = com.torsazo.companion.R.string.sport_name_bending_lift;
    public static final int textBicepsCurl = com.torsazo.companion.R.string.sport_name_biceps_curl;
    public static final int textBodyFlexionAndRotation = com.torsazo.companion.R.string.sport_name_body_flexion_and_rotation;
    public static final int textBodyMechanics = com.torsazo.companion.R.string.sport_name_body_mechanics;
    /**
     * Bouldering, climbing, difficult rock climbing and field rock climbing each copy their own
     * entry.
     */
    public static final int textBouldering = com.torsazo.companion.R.string.sport_name_bouldering;
    public static final int textBowToRow = com.torsazo.companion.R.string.sport_name_bow_to_row;
    public static final int textBoxing = com.torsazo.companion.R.string.sport_name_boxing;
    public static final int textBridge = com.torsazo.companion.R.string.sport_name_bridge;
    public static final int textBungeeJumping = com.torsazo.companion.R.string.sport_name_bungee_jumping;
    public static final int textBurpee = com.torsazo.companion.R.string.sport_name_burpee;
    public static final int textChestExpandingExercise = com.torsazo.companion.R.string.sport_name_chest_expanding_exercise;
    public static final int textClimbing = com.torsazo.companion.R.string.sport_name_climbing;
    public static final int textCoreTraining = com.torsazo.companion.R.string.sport_name_core_training;
    /**
     * textCrawl and textBearCrawl copy different entries.
     */
    public static final int textCrawl = com.torsazo.companion.R.string.sport_name_crawl;
    public static final int textCricket = com.torsazo.companion.R.string.sport_name_cricket;
    public static final int textCrossCountrySkiing = com.torsazo.companion.R.string.sport_name_cross_country_skiing;
    public static final int textCrossfit = com.torsazo.companion.R.string.sport_name_crossfit;
    public static final int textCrunch = com.torsazo.companion.R.string.sport_name_crunch;
    public static final int textDance = com.torsazo.companion.R.string.sport_name_dance;
    /**
     * Copies sport_name_default_sport, its own entry and not one of the named sports.
     */
    public static final int textDefaultSport = com.torsazo.companion.R.string.sport_name_default_sport;
    public static final int textDifficultRockClimbing = com.torsazo.companion.R.string.sport_name_difficult_rock_climbing;
    public static final int textEllipticalMachine = com.torsazo.companion.R.string.sport_name_elliptical_machine;
    public static final int textFencing = com.torsazo.companion.R.string.sport_name_fencing;
    public static final int textFieldRockClimbing = com.torsazo.companion.R.string.sport_name_field_rock_climbing;
    public static final int textFigureSkating = com.torsazo.companion.R.string.sport_name_figure_skating;
    public static final int textFlexibility = com.torsazo.companion.R.string.sport_name_flexibility;
    /**
     * textFootball, textAmericanFootball and textAustralianFootball are three separate entries.
     */
    public static final int textFootball = com.torsazo.companion.R.string.sport_name_football;
    public static final int textFreeWorkout = com.torsazo.companion.R.string.sport_name_free_workout;
    public static final int textGluteBridge = com.torsazo.companion.R.string.sport_name_glute_bridge;
    public static final int textGoFishing = com.torsazo.companion.R.string.sport_name_go_fishing;
    public static final int textGolf = com.torsazo.companion.R.string.sport_name_golf;
    public static final int textGymnastics = com.torsazo.companion.R.string.sport_name_gymnastics;
    public static final int textHandDepression = com.torsazo.companion.R.string.sport_name_hand_depression;
    public static final int textHardPull = com.torsazo.companion.R.string.sport_name_hard_pull;
    /**
     * textHighKnees and textHighLegRun copy different entries.
     */
    public static final int textHighKnees = com.torsazo.companion.R.string.sport_name_high_knees;
    public static final int textHighLegRun = com.torsazo.companion.R.string.sport_name_high_leg_run;
    public static final int textHiit = com.torsazo.companion.R.string.sport_name_hiit;
    public static final int textHike = com.torsazo.companion.R.string.sport_name_hike;
    public static final int textHipHighFive = com.torsazo.companion.R.string.sport_name_hip_high_five;
    public static final int textHockey = com.torsazo.companion.R.string.sport_name_hockey;
    public static final int textHuLaHoop = com.torsazo.companion.R.string.sport_name_hu_la_hoop;
    public static final int textIceHockey = com.torsazo.companion.R.string.sport_name_ice_hockey;
    public static final int textIceSkating = com.torsazo.companion.R.string.sport_name_ice_skating;
    public static final int textInclineDumbbellPress = com.torsazo.companion.R.string.sport_name_incline_dumbbell_press;
    /**
     * Indoor cycling and indoor running are separate from spinning, treadmill running and the
     * auto_ entries.
     */
    public static final int textIndoorCycling = com.torsazo.companion.R.string.sport_name_indoor_cycling;
    public static final int textIndoorRunning = com.torsazo.companion.R.string.sport_name_indoor_running;
    public static final int textInlineSkating = com.torsazo.companion.R.string.sport_name_inline_skating;
    public static final int textJumpingJack = com.torsazo.companion.R.string.sport_name_jumping_jack;
    public static final int textKayaking = com.torsazo.companion.R.string.sport_name_kayaking;
    public static final int textLatPullDown = com.torsazo.companion.R.string.sport_name_lat_pull_down;
    public static final int textLegPress = com.torsazo.companion.R.string.sport_name_leg_press;
    public static final int textMedicineBallSlam = com.torsazo.companion.R.string.sport_name_medicine_ball_slam;
    public static final int textMilitaryPress = com.torsazo.companion.R.string.sport_name_military_press;
    public static final int textMountainBiking = com.torsazo.companion.R.string.sport_name_mountain_biking;
    public static final int textMountainClimber = com.torsazo.companion.R.string.sport_name_mountain_climber;
    /**
     * textOffRoad and textOffRoadVehicle copy different entries.
     */
    public static final int textOffRoad = com.torsazo.companion.R.string.sport_name_off_road;
    public static final int textOffRoadVehicle = com.torsazo.companion.R.string.sport_name_off_road_vehicle;
    public static final int textOneHandedSmash = com.torsazo.companion.R.string.sport_name_one_handed_smash;
    /**
     * textOneLegBalance and textSingleLegBalance copy two different entries.
     */
    public static final int textOneLegBalance = com.torsazo.companion.R.string.sport_name_one_leg_balance;
    public static final int textOpenWaterSwimming = com.torsazo.companion.R.string.sport_name_open_water_swimming;
    public static final int textOutdoorBike = com.torsazo.companion.R.string.sport_name_outdoor_bike;
    /**
     * The outdoor run, bike and walk entries are distinct from the auto_ ones above.
     */
    public static final int textOutdoorRunning = com.torsazo.companion.R.string.sport_name_outdoor_running;
    public static final int textOutdoorWalk = com.torsazo.companion.R.string.sport_name_outdoor_walk;
    public static final int textPaddlePaddle = com.torsazo.companion.R.string.sport_name_paddle_paddle;
    public static final int textPilates = com.torsazo.companion.R.string.sport_name_pilates;
    public static final int textPingju = com.torsazo.companion.R.string.sport_name_pingju;
    public static final int textPlank = com.torsazo.companion.R.string.sport_name_plank;
    public static final int textPolo = com.torsazo.companion.R.string.sport_name_polo;
    public static final int textPullUp = com.torsazo.companion.R.string.sport_name_pull_up;
    public static final int textRacquetBall = com.torsazo.companion.R.string.sport_name_racquet_ball;
    /**
     * Copies sport_name_recommend, distinct from sport_name_arnold_recommended.
     */
    public static final int textRecommend = com.torsazo.companion.R.string.sport_name_recommend;
    public static final int textReverseCrunch = com.torsazo.companion.R.string.sport_name_reverse_crunch;
    public static final int textReverseFly = com.torsazo.companion.R.string.sport_name_reverse_fly;
    public static final int textRiding = com.torsazo.companion.R.string.sport_name_riding;
    public static final int textRollerSkating = com.torsazo.companion.R.string.sport_name_roller_skating;
    public static final int textRopeSkipping = com.torsazo.companion.R.string.sport_name_rope_skipping;
    /**
     * textRowing and textRowingMachine copy different entries.
     */
    public static final int textRowing = com.torsazo.companion.R.string.sport_name_rowing;
    public static final int textRowingMachine = com.torsazo.companion.R.string.sport_name_rowing_machine;
    public static final int textRugby = com.torsazo.companion.R.string.sport_name_rugby;
    public static final int textRussianTwists = com.torsazo.companion.R.string.sport_name_russian_twists;
    public static final int textSailboat = com.torsazo.companion.R.string.sport_name_sailboat;
    public static final int textShooting = com.torsazo.companion.R.string.sport_name_shooting;
    public static final int textShoulderPress = com.torsazo.companion.R.string.sport_name_shoulder_press;
    public static final int textShoulderWrap = com.torsazo.companion.R.string.sport_name_shoulder_wrap;
    public static final int textSideLift = com.torsazo.companion.R.string.sport_name_side_lift;
    public static final int textSideStretch = com.torsazo.companion.R.string.sport_name_side_stretch;
    /**
     * A separate entry from textOneLegBalance.
     */
    public static final int textSingleLegBalance = com.torsazo.companion.R.string.sport_name_single_leg_balance;
    public static final int textSittingPullDown = com.torsazo.companion.R.string.sport_name_sitting_pull_down;
    /**
     * textSkate and textSkating are separate entries, as are textIceSkating, textInlineSkating and
     * textRollerSkating.
     */
    public static final int textSkate = com.torsazo.companion.R.string.sport_name_skate;
    public static final int textSkating = com.torsazo.companion.R.string.sport_name_skating;
    public static final int textSkydiving = com.torsazo.companion.R.string.sport_name_skydiving;
    public static final int textSnorkeling = com.torsazo.companion.R.string.sport_name_snorkeling;
    public static final int textSoftball = com.torsazo.companion.R.string.sport_name_softball;
    public static final int textSpinning = com.torsazo.companion.R.string.sport_name_spinning;
    public static final int textSquash = com.torsazo.companion.R.string.sport_name_squash;
    /**
     * textSquat, textSquatJumps and textSquatPunch are three separate entries.
     */
    public static final int textSquat = com.torsazo.companion.R.string.sport_name_squat;
    public static final int textSquatJumps = com.torsazo.companion.R.string.sport_name_squat_jumps;
    public static final int textSquatPunch = com.torsazo.companion.R.string.sport_name_squat_punch;
    public static final int textStairStepper = com.torsazo.companion.R.string.sport_name_stair_stepper;
    public static final int textStandingOutsideStretch = com.torsazo.companion.R.string.sport_name_standing_outside_stretch;
    public static final int textStraightBoxing = com.torsazo.companion.R.string.sport_name_straight_boxing;
    public static final int textStretching = com.torsazo.companion.R.string.sport_name_stretching;
    public static final int textStrike = com.torsazo.companion.R.string.sport_name_strike;
    public static final int textSurfing = com.torsazo.companion.R.string.sport_name_surfing;
    /**
     * textSwimming is separate from textAutoSwimming and textOpenWaterSwimming.
     */
    public static final int textSwimming = com.torsazo.companion.R.string.sport_name_swimming;
    public static final int textSwing = com.torsazo.companion.R.string.sport_name_swing;
    public static final int textTableTennis = com.torsazo.companion.R.string.sport_name_table_tennis;
    public static final int textTaekwondo = com.torsazo.companion.R.string.sport_name_taekwondo;
    public static final int textTaijiBoxing = com.torsazo.companion.R.string.sport_name_taiji_boxing;
    public static final int textTennis = com.torsazo.companion.R.string.sport_name_tennis;
    public static final int textTreadmillRunning = com.torsazo.companion.R.string.sport_name_treadmill_running;
    public static final int textTricepsPushDown = com.torsazo.companion.R.string.sport_name_triceps_push_down;
    public static final int textTugOfWar = com.torsazo.companion.R.string.sport_name_tug_of_war;
    public static final int textTwistingMountainClimber = com.torsazo.companion.R.string.sport_name_twisting_mountain_climber;
    public static final int textUpperAndLowerSwingArms = com.torsazo.companion.R.string.sport_name_upper_and_lower_swing_arms;
    public static final int textUpwardInclinedDumbbellCurl = com.torsazo.companion.R.string.sport_name_upward_inclined_dumbbell_curl;
    public static final int textVolleyball = com.torsazo.companion.R.string.sport_name_volleyball;
    public static final int textWaterPolo = com.torsazo.companion.R.string.sport_name_water_polo;
    public static final int textWeightlifting = com.torsazo.companion.R.string.sport_name_weightlifting;
    public static final int textWristRotation = com.torsazo.companion.R.string.sport_name_wrist_rotation;
    /**
     * Last sport name; the fields after it copy sleep_ entries.
     */
    public static final int textYoga = com.torsazo.companion.R.string.sport_name_yoga;
    /**
     * The sleep fields copy sleep_ entries: a value unit, a period format and one title for each
     * of the awake, REM, light and deep stages.
     */
    public static final int valueUnit = com.torsazo.companion.R.string.sleep_value_unit;
    public static final int sleepPeriodFormat = com.torsazo.companion.R.string.sleep_period_format;
    public static final int awakeTitle = com.torsazo.companion.R.string.sleep_awake_title;
    public static final int remTitle = com.torsazo.companion.R.string.sleep_rem_title;
    public static final int lightSleepTitle = com.torsazo.companion.R.string.sleep_light_title;
    public static final int deepSleepTitle = com.torsazo.companion.R.string.sleep_deep_title;
    /**
     * The sleep hour and minute units are separate entries from the sport_unit_hour and
     * sport_unit_minute entries copied below.
     */
    public static final int hourUnit = com.torsazo.companion.R.string.sleep_hour_unit;
    public static final int minuteUnit = com.torsazo.companion.R.string.sleep_minute_unit;
    /**
     * The blood oxygen fields copy three blood_oxygen_ entries: a unit plus a normal and an
     * abnormal text.
     */
    public static final int bloodOxygenUnit = com.torsazo.companion.R.string.blood_oxygen_unit;
    public static final int bloodOxygenNormal = com.torsazo.companion.R.string.blood_oxygen_normal;
    public static final int bloodOxygenAbnormal = com.torsazo.companion.R.string.blood_oxygen_abnormal;
    /**
     * Copies update_time_format, which has no screen prefix.
     */
    public static final int updateTimeFormat = com.torsazo.companion.R.string.update_time_format;
    /**
     * The two noise fields copy noise_label and noise_unit.
     */
    public static final int noiseLabel = com.torsazo.companion.R.string.noise_label;
    public static final int noiseUnit = com.torsazo.companion.R.string.noise_unit;
    /** Units of elapsed time, the pace text (minutes and seconds) and the pace levels. */
    public static final int unitHour = com.torsazo.companion.R.string.sport_unit_hour;
    /**
     * A separate entry from the sleep minuteUnit above.
     */
    public static final int unitMinute = com.torsazo.companion.R.string.sport_unit_minute;
    public static final int unitSecond = com.torsazo.companion.R.string.sport_unit_second;
    /**
     * Copies sport_pace_format; the pace levels after it form five entries, from very low to very
     * high.
     */
    public static final int paceFormat = com.torsazo.companion.R.string.sport_pace_format;
    public static final int paceLevelVeryLow = com.torsazo.companion.R.string.sport_pace_level_very_low;
    public static final int paceLevelLow = com.torsazo.companion.R.string.sport_pace_level_low;
    public static final int paceLevelMedium = com.torsazo.companion.R.string.sport_pace_level_medium;
    public static final int paceLevelHigh = com.torsazo.companion.R.string.sport_pace_level_high;
    public static final int paceLevelVeryHigh = com.torsazo.companion.R.string.sport_pace_level_very_high;

    // The workout details page (SportDetailFragment): its texts, named in R as sport_detail_<name>.
    public static final int end_sport_message = com.torsazo.companion.R.string.sport_detail_end_sport_message;
    /**
     * Despite the generic names, cancel and confirm copy sport_detail_ entries, not a shared
     * dialog text.
     */
    public static final int cancel = com.torsazo.companion.R.string.sport_detail_cancel;
    public static final int confirm = com.torsazo.companion.R.string.sport_detail_confirm;
    /**
     * Average heart rate and the high and low zones each come as a pair: an _empty entry and a
     * _format entry.
     */
    public static final int avg_heart_rate_empty = com.torsazo.companion.R.string.sport_detail_avg_heart_rate_empty;
    public static final int avg_heart_rate_format = com.torsazo.companion.R.string.sport_detail_avg_heart_rate_format;
    public static final int high_zone_empty = com.torsazo.companion.R.string.sport_detail_high_zone_empty;
    public static final int high_zone_format = com.torsazo.companion.R.string.sport_detail_high_zone_format;
    public static final int low_zone_empty = com.torsazo.companion.R.string.sport_detail_low_zone_empty;
    public static final int low_zone_format = com.torsazo.companion.R.string.sport_detail_low_zone_format;
    /**
     * Each of the three info blocks has a title, a picture description and a content entry.
     */
    public static final int info_first_title = com.torsazo.companion.R.string.sport_detail_info_first_title;
    public static final int info_first_picture_desc = com.torsazo.companion.R.string.sport_detail_info_first_picture_desc;
    public static final int info_first_content = com.torsazo.companion.R.string.sport_detail_info_first_content;
    public static final int info_second_title = com.torsazo.companion.R.string.sport_detail_info_second_title;
    public static final int info_second_picture_desc = com.torsazo.companion.R.string.sport_detail_info_second_picture_desc;
    public static final int info_second_content = com.torsazo.companion.R.string.sport_detail_info_second_content;
    public static final int info_third_title = com.torsazo.companion.R.string.sport_detail_info_third_title;
    public static final int info_third_picture_desc = com.torsazo.companion.R.string.sport_detail_info_third_picture_desc;
    public static final int info_third_content = com.torsazo.companion.R.string.sport_detail_info_third_content;
    /**
     * detailInfoKeyword below holds the same int.
     */
    public static final int info_keyword = com.torsazo.companion.R.string.sport_detail_info_keyword;
    /**
     * The three label_ entries; label_trips is also copied by targetSwimTrips.
     */
    public static final int label_avg_heart_rate = com.torsazo.companion.R.string.sport_detail_label_avg_heart_rate;
    public static final int label_pool_length = com.torsazo.companion.R.string.sport_detail_label_pool_length;
    public static final int label_trips = com.torsazo.companion.R.string.sport_detail_label_trips;
    public static final int route_distance_format = com.torsazo.companion.R.string.sport_detail_route_distance_format;
    /**
     * noTrackFormat below holds the same int.
     */
    public static final int speed_empty_format = com.torsazo.companion.R.string.sport_detail_speed_empty_format;
    public static final int speed_format = com.torsazo.companion.R.string.sport_detail_speed_format;
    /**
     * This block copies tips_first_item1, item2 and item4 to item8. In this class,
     * tips_first_item3 is copied only by tipInfoFirstArg3 further down.
     */
    public static final int tips_first_title = com.torsazo.companion.R.string.sport_detail_tips_first_title;
    public static final int tips_first_content = com.torsazo.companion.R.string.sport_detail_tips_first_content;
    public static final int tips_first_item1 = com.torsazo.companion.R.string.sport_detail_tips_first_item1;
    public static final int tips_first_item2 = com.torsazo.companion.R.string.sport_detail_tips_first_item2;
    public static final int tips_first_item4 = com.torsazo.companion.R.string.sport_detail_tips_first_item4;
    public static final int tips_first_item5 = com.torsazo.companion.R.string.sport_detail_tips_first_item5;
    public static final int tips_first_item6 = com.torsazo.companion.R.string.sport_detail_tips_first_item6;
    public static final int tips_first_item7 = com.torsazo.companion.R.string.sport_detail_tips_first_item7;
    public static final int tips_first_item8 = com.torsazo.companion.R.string.sport_detail_tips_first_item8;
    /**
     * The second tips block has a title, a content and items 1 to 4.
     */
    public static final int tips_second_title = com.torsazo.companion.R.string.sport_detail_tips_second_title;
    public static final int tips_second_content = com.torsazo.companion.R.string.sport_detail_tips_second_content;
    public static final int tips_second_item1 = com.torsazo.companion.R.string.sport_detail_tips_second_item1;
    public static final int tips_second_item2 = com.torsazo.companion.R.string.sport_detail_tips_second_item2;
    public static final int tips_second_item3 = com.torsazo.companion.R.string.sport_detail_tips_second_item3;
    public static final int tips_second_item4 = com.torsazo.companion.R.string.sport_detail_tips_second_item4;
    /**
     * The third tips block also has a title, a content and items 1 to 4.
     */
    public static final int tips_third_title = com.torsazo.companion.R.string.sport_detail_tips_third_title;
    public static final int tips_third_content = com.torsazo.companion.R.string.sport_detail_tips_third_content;
    public static final int tips_third_item1 = com.torsazo.companion.R.string.sport_detail_tips_third_item1;
    public static final int tips_third_item2 = com.torsazo.companion.R.string.sport_detail_tips_third_item2;
    public static final int tips_third_item3 = com.torsazo.companion.R.string.sport_detail_tips_third_item3;
    public static final int tips_third_item4 = com.torsazo.companion.R.string.sport_detail_tips_third_item4;
    /**
     * trainingEmpty and trainingCountFormat below copy the same two entries.
     */
    public static final int training_empty = com.torsazo.companion.R.string.sport_detail_training_empty;
    public static final int training_count_format = com.torsazo.companion.R.string.sport_detail_training_count_format;

    // The newer workout details page (app.health.sport.SportDetailFragment2)
    public static final int aiScoreUnit = com.torsazo.companion.R.string.sport_detail2_ai_score_unit;
    public static final int avgSpeedFormat = com.torsazo.companion.R.string.sport_detail2_avg_speed_format;
    /**
     * detailInfoFirst to Fourth are numbered by position but copy the heart_rate, pace, strokes
     * and laps entries, in that order, each with content, subtitle and title.
     */
    public static final int detailInfoFirstContent = com.torsazo.companion.R.string.sport_detail2_info_heart_rate_content;
    public static final int detailInfoFirstSubtitle = com.torsazo.companion.R.string.sport_detail2_info_heart_rate_subtitle;
    public static final int detailInfoFirstTitle = com.torsazo.companion.R.string.sport_detail2_info_heart_rate_title;
    public static final int detailInfoFourthContent = com.torsazo.companion.R.string.sport_detail2_info_laps_content;
    public static final int detailInfoFourthSubtitle = com.torsazo.companion.R.string.sport_detail2_info_laps_subtitle;
    public static final int detailInfoFourthTitle = com.torsazo.companion.R.string.sport_detail2_info_laps_title;
    /**
     * Same int as info_keyword.
     */
    public static final int detailInfoKeyword = com.torsazo.companion.R.string.sport_detail_info_keyword;
    public static final int detailInfoSecondContent = com.torsazo.companion.R.string.sport_detail2_info_pace_content;
    public static final int detailInfoSecondSubtitle = com.torsazo.companion.R.string.sport_detail2_info_pace_subtitle;
    public static final int detailInfoSecondTitle = com.torsazo.companion.R.string.sport_detail2_info_pace_title;
    public static final int detailInfoThirdContent = com.torsazo.companion.R.string.sport_detail2_info_strokes_content;
    public static final int detailInfoThirdSubtitle = com.torsazo.companion.R.string.sport_detail2_info_strokes_subtitle;
    public static final int detailInfoThirdTitle = com.torsazo.companion.R.string.sport_detail2_info_strokes_title;
    /**
     * Same int as end_sport_message.
     */
    public static final int exitDialogMessage = com.torsazo.companion.R.string.sport_detail_end_sport_message;
    public static final int heatMapTrack = com.torsazo.companion.R.string.sport_detail2_heat_map;
    public static final int lapTitleFormat = com.torsazo.companion.R.string.sport_detail2_lap_title_format;
    public static final int noTarget = com.torsazo.companion.R.string.sport_detail2_no_target;
    /**
     * Same int as speed_empty_format.
     */
    public static final int noTrackFormat = com.torsazo.companion.R.string.sport_detail_speed_empty_format;
    public static final int recoveryEndFormat = com.torsazo.companion.R.string.sport_detail2_recovery_end_format;
    /**
     * Copies sport_detail2_ended.
     */
    public static final int resultToast = com.torsazo.companion.R.string.sport_detail2_ended;
    public static final int strideFreqUnit = com.torsazo.companion.R.string.sport_detail2_stride_freq_unit;
    /**
     * targetCalorie, targetDistance and targetDuration copy sport_detail_ entries that no
     * first-page field copies; targetSteps copies sport_detail2_steps.
     */
    public static final int targetCalorie = com.torsazo.companion.R.string.sport_detail_calories;
    public static final int targetDistance = com.torsazo.companion.R.string.sport_detail_distance;
    public static final int targetDuration = com.torsazo.companion.R.string.sport_detail_duration;
    /**
     * Copies sport_detail2_target_progress_format, an entry of its own.
     */
    public static final int targetProgressFormat = com.torsazo.companion.R.string.sport_detail2_target_progress_format;
    public static final int targetSteps = com.torsazo.companion.R.string.sport_detail2_steps;
    /**
     * Same int as label_trips.
     */
    public static final int targetSwimTrips = com.torsazo.companion.R.string.sport_detail_label_trips;
    /**
     * tipInfoFirstArg1 to 8 copy tips_first_item1 to item8, including item3.
     */
    public static final int tipInfoFirstArg1 = com.torsazo.companion.R.string.sport_detail_tips_first_item1;
    public static final int tipInfoFirstArg2 = com.torsazo.companion.R.string.sport_detail_tips_first_item2;
    public static final int tipInfoFirstArg3 = com.torsazo.companion.R.string.sport_detail_tips_first_item3;
    public static final int tipInfoFirstArg4 = com.torsazo.companion.R.string.sport_detail_tips_first_item4;
    public static final int tipInfoFirstArg5 = com.torsazo.companion.R.string.sport_detail_tips_first_item5;
    public static final int tipInfoFirstArg6 = com.torsazo.companion.R.string.sport_detail_tips_first_item6;
    public static final int tipInfoFirstArg7 = com.torsazo.companion.R.string.sport_detail_tips_first_item7;
    public static final int tipInfoFirstArg8 = com.torsazo.companion.R.string.sport_detail_tips_first_item8;
    /**
     * The content and title share their ints with tips_first_content and tips_first_title.
     */
    public static final int tipInfoFirstContent = com.torsazo.companion.R.string.sport_detail_tips_first_content;
    public static final int tipInfoFirstTitle = com.torsazo.companion.R.string.sport_detail_tips_first_title;
    /**
     * The second tips group copies the same entries as the tips_second_ fields.
     */
    public static final int tipInfoSecondArg1 = com.torsazo.companion.R.string.sport_detail_tips_second_item1;
    public static final int tipInfoSecondArg2 = com.torsazo.companion.R.string.sport_detail_tips_second_item2;
    public static final int tipInfoSecondArg3 = com.torsazo.companion.R.string.sport_detail_tips_second_item3;
    public static final int tipInfoSecondArg4 = com.torsazo.companion.R.string.sport_detail_tips_second_item4;
    public static final int tipInfoSecondContent = com.torsazo.companion.R.string.sport_detail_tips_second_content;
    public static final int tipInfoSecondTitle = com.torsazo.companion.R.string.sport_detail_tips_second_title;
    /**
     * The third tips group copies the same entries as the tips_third_ fields.
     */
    public static final int tipInfoThirdArg1 = com.torsazo.companion.R.string.sport_detail_tips_third_item1;
    public static final int tipInfoThirdArg2 = com.torsazo.companion.R.string.sport_detail_tips_third_item2;
    public static final int tipInfoThirdArg3 = com.torsazo.companion.R.string.sport_detail_tips_third_item3;
    public static final int tipInfoThirdArg4 = com.torsazo.companion.R.string.sport_detail_tips_third_item4;
    public static final int tipInfoThirdContent = com.torsazo.companion.R.string.sport_detail_tips_third_content;
    public static final int tipInfoThirdTitle = com.torsazo.companion.R.string.sport_detail_tips_third_title;
    /**
     * Same int as training_count_format.
     */
    public static final int trainingCountFormat = com.torsazo.companion.R.string.sport_detail_training_count_format;
    /**
     * Same int as training_empty.
     */
    public static final int trainingEmpty = com.torsazo.companion.R.string.sport_detail_training_empty;
}
