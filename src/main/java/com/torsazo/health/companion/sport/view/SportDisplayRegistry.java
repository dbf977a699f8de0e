/*
 * Maps each SportType to an icon resource id and a label resource id for display, and gives a
 * default pair for null or unmapped types. One lazily created instance holds the table, and the
 * table is built on the first lookup with a non-null type, not when the instance is made.
 * getDisplay delegates to lookup, and the popup adapter in this package calls lookup once for
 * every grid cell it binds. Several types share one icon or one label resource, so an edit to a
 * shared resource shows up under more than one sport.
 */
package com.torsazo.health.companion.sport.view;

import com.torsazo.health.common.data.pojo.SportType;

import java.util.Map;
import java.util.TreeMap;

import app.resources.ResourceIdsR;
import app.resources.ResourceIdsMain;

/**
 * Reached only through getInstance, since the constructor is private; holds at most one table,
 * built once and kept for the life of the instance.
 */
public class SportDisplayRegistry {

    /**
     * Pairs the two resource ids a caller needs to draw one sport with a variant number; mapped
     * entries are shared objects handed to every caller, while fallback entries are new on each
     * call.
     */
    public static class SportDisplayInfo {
        /**
         * Unlike the other two fields this one is not final, so it can be reassigned after
         * construction; because lookup returns the same stored object for a mapped type, such a
         * write would change what every later lookup of that type returns.
         */
        public int iconRes;
        public final int textRes;
        /**
         * Every entry in buildMap and both default entries in lookup pass 0 here.
         */
        public final int variant;

        /**
         * Arguments run icon, then label, then variant; all three are plain ints, so passing the
         * icon and label ids in the wrong order still compiles and only shows up on screen.
         */
        public SportDisplayInfo(int icon, int text, int variant) {
            this.iconRes = icon;
            this.textRes = text;
            this.variant = variant;
        }
    }
    /**
     * Created on the first getInstance call and reused by all later calls.
     */
    private static SportDisplayRegistry instance;
    /**
     * Stays null until the first lookup with a non-null type fills it from buildMap; it is never
     * rebuilt or cleared after that.
     */
    private Map<SportType, SportDisplayInfo> displays;

    /**
     * Builds the full table of display pairs, one put per sport; a second put for the same key
     * would silently replace the first, so each type appears once here.
     */
    private static Map<SportType, SportDisplayInfo> buildMap() {
        // A TreeMap with no comparator orders keys by SportType's own compareTo, which means
        // SportType must be Comparable; lookup only calls get, so this order never affects a
        // result, but it does mean a null key throws instead of returning null.
        Map<SportType, SportDisplayInfo> map = new TreeMap<>();
        map.put(SportType.GluteBridge, new SportDisplayInfo(ResourceIdsR.icGluteBridge, ResourceIdsMain.textGluteBridge, 0));
        map.put(SportType.IndoorRunning, new SportDisplayInfo(ResourceIdsR.icIndoorRunning, ResourceIdsMain.textIndoorRunning, 0));
        map.put(SportType.OutdoorWalk, new SportDisplayInfo(ResourceIdsR.icOutdoorWalk, ResourceIdsMain.textOutdoorWalk, 0));
        map.put(SportType.OutdoorRunning, new SportDisplayInfo(ResourceIdsR.icOutdoorRunning, ResourceIdsMain.textOutdoorRunning, 0));
        map.put(SportType.OutdoorBike, new SportDisplayInfo(ResourceIdsR.icOutdoorBike, ResourceIdsMain.textOutdoorBike, 0));
        // AutoCycling borrows icOutdoorBike and has its own label, so in the grid it differs from
        // OutdoorBike only by its text and the auto badge the popup adds.
        map.put(SportType.AutoCycling, new SportDisplayInfo(ResourceIdsR.icOutdoorBike, ResourceIdsMain.textAutoCycling, 0));
        map.put(SportType.FreeWorkout, new SportDisplayInfo(ResourceIdsR.icFreeWorkout, ResourceIdsMain.textFreeWorkout, 0));
        // AutoRunning reuses the outdoor running icon with its own label; the popup also marks
        // this type with an auto badge.
        map.put(SportType.AutoRunning, new SportDisplayInfo(ResourceIdsR.icOutdoorRunning, ResourceIdsMain.textAutoRunning, 0));
        // AutoWalking reuses icOutdoorWalk; its label is also used by BandAutoWalking below, so
        // renaming textAutoWalking renames both.
        map.put(SportType.AutoWalking, new SportDisplayInfo(ResourceIdsR.icOutdoorWalk, ResourceIdsMain.textAutoWalking, 0));
        // BandRunning pairs icOutdoorRunning with OutdoorRunning's label. BandAutoWalking pairs
        // icOutdoorWalk with AutoWalking's label. Editing any of these shared resources changes
        // several types at once.
        map.put(SportType.BandRunning, new SportDisplayInfo(ResourceIdsR.icOutdoorRunning, ResourceIdsMain.textOutdoorRunning, 0));
        map.put(SportType.BandAutoWalking, new SportDisplayInfo(ResourceIdsR.icOutdoorWalk, ResourceIdsMain.textAutoWalking, 0));
        map.put(SportType.Swimming, new SportDisplayInfo(ResourceIdsR.icSwimming, ResourceIdsMain.textSwimming, 0));
        // AutoSwimming shares icSwimming with Swimming and is told apart only by its label.
        map.put(SportType.AutoSwimming, new SportDisplayInfo(ResourceIdsR.icSwimming, ResourceIdsMain.textAutoSwimming, 0));
        map.put(SportType.IndoorCycling, new SportDisplayInfo(ResourceIdsR.icIndoorCycling, ResourceIdsMain.textIndoorCycling, 0));
        map.put(SportType.RowingMachine, new SportDisplayInfo(ResourceIdsR.icRowingMachine, ResourceIdsMain.textRowingMachine, 0));
        map.put(SportType.RopeSkipping, new SportDisplayInfo(ResourceIdsR.icRopeSkipping, ResourceIdsMain.textRopeSkipping, 0));
        map.put(SportType.Climbing, new SportDisplayInfo(ResourceIdsR.icClimbing, ResourceIdsMain.textClimbing, 0));
        map.put(SportType.OffRoad, new SportDisplayInfo(ResourceIdsR.icOffRoad, ResourceIdsMain.textOffRoad, 0));
        // Gymnastics is one of the two types the popup marks with the gymnastics/spinning badge;
        // the other is Spinning a few lines down.
        map.put(SportType.Gymnastics, new SportDisplayInfo(ResourceIdsR.icGymnastics, ResourceIdsMain.textGymnastics, 0));
        map.put(SportType.Football, new SportDisplayInfo(ResourceIdsR.icFootball, ResourceIdsMain.textFootball, 0));
        map.put(SportType.Basketball, new SportDisplayInfo(ResourceIdsR.icBasketball, ResourceIdsMain.textBasketball, 0));
        // Spinning keeps its own icon and label; its extra badge is added by the popup, not stored
        // here.
        map.put(SportType.Spinning, new SportDisplayInfo(ResourceIdsR.icSpinning, ResourceIdsMain.textSpinning, 0));
        map.put(SportType.EllipticalMachine, new SportDisplayInfo(ResourceIdsR.icEllipticalMachine, ResourceIdsMain.textEllipticalMachine, 0));
        map.put(SportType.Yoga, new SportDisplayInfo(ResourceIdsR.icYoga, ResourceIdsMain.textYoga, 0));
        map.put(SportType.BodyMechanics, new SportDisplayInfo(ResourceIdsR.icBodyMechanics, ResourceIdsMain.textBodyMechanics, 0));
        map.put(SportType.Pilates, new SportDisplayInfo(ResourceIdsR.icPilates, ResourceIdsMain.textPilates, 0));
        map.put(SportType.Taekwondo, new SportDisplayInfo(ResourceIdsR.icTaekwondo, ResourceIdsMain.textTaekwondo, 0));
        map.put(SportType.Badminton, new SportDisplayInfo(ResourceIdsR.icBadminton, ResourceIdsMain.textBadminton, 0));
        map.put(SportType.TableTennis, new SportDisplayInfo(ResourceIdsR.icTableTennis, ResourceIdsMain.textTableTennis, 0));
        map.put(SportType.Skating, new SportDisplayInfo(ResourceIdsR.icSkating, ResourceIdsMain.textSkating, 0));
        map.put(SportType.OpenWaterSwimming, new SportDisplayInfo(ResourceIdsR.icOpenWaterSwimming, ResourceIdsMain.textOpenWaterSwimming, 0));
        map.put(SportType.Hiit, new SportDisplayInfo(ResourceIdsR.icHiit, ResourceIdsMain.textHiit, 0));
        map.put(SportType.Burpee, new SportDisplayInfo(ResourceIdsR.icBurpee, ResourceIdsMain.textBurpee, 0));
        map.put(SportType.MountainClimber, new SportDisplayInfo(ResourceIdsR.icMountainClimber, ResourceIdsMain.textMountainClimber, 0));
        // icHighKnees is also the icon for HighLegRun further down, so changing this drawable
        // changes both cells.
        map.put(SportType.HighKnees, new SportDisplayInfo(ResourceIdsR.icHighKnees, ResourceIdsMain.textHighKnees, 0));
        map.put(SportType.SquatJumps, new SportDisplayInfo(ResourceIdsR.icSquatJumps, ResourceIdsMain.textSquatJumps, 0));
        map.put(SportType.Plank, new SportDisplayInfo(ResourceIdsR.icPlank, ResourceIdsMain.textPlank, 0));
        map.put(SportType.TwistingMountainClimber, new SportDisplayInfo(ResourceIdsR.icTwistingMountainClimber, ResourceIdsMain.textTwistingMountainClimber, 0));
        map.put(SportType.ReverseCrunch, new SportDisplayInfo(ResourceIdsR.icReverseCrunch, ResourceIdsMain.textReverseCrunch, 0));
        map.put(SportType.SquatPunch, new SportDisplayInfo(ResourceIdsR.icSquatPunch, ResourceIdsMain.textSquatPunch, 0));
        map.put(SportType.Bridge, new SportDisplayInfo(ResourceIdsR.icBridge, ResourceIdsMain.textBridge, 0));
        map.put(SportType.JumpingJack, new SportDisplayInfo(ResourceIdsR.icJumpingJack, ResourceIdsMain.textJumpingJack, 0));
        map.put(SportType.Tennis, new SportDisplayInfo(ResourceIdsR.icTennis, ResourceIdsMain.textTennis, 0));
        map.put(SportType.Baseball, new SportDisplayInfo(ResourceIdsR.icBaseball, ResourceIdsMain.textBaseball, 0));
        map.put(SportType.Volleyball, new SportDisplayInfo(ResourceIdsR.icVolleyball, ResourceIdsMain.textVolleyball, 0));
        map.put(SportType.Cricket, new SportDisplayInfo(ResourceIdsR.icCricket, ResourceIdsMain.textCricket, 0));
        map.put(SportType.Rugby, new SportDisplayInfo(ResourceIdsR.icRugby, ResourceIdsMain.textRugby, 0));
        map.put(SportType.Hockey, new SportDisplayInfo(ResourceIdsR.icHockey, ResourceIdsMain.textHockey, 0));
        map.put(SportType.Dance, new SportDisplayInfo(ResourceIdsR.icDance, ResourceIdsMain.textDance, 0));
        map.put(SportType.AbdominalCurl, new SportDisplayInfo(ResourceIdsR.icAbdominalCurl, ResourceIdsMain.textAbdominalCurl, 0));
        map.put(SportType.MountainBiking, new SportDisplayInfo(ResourceIdsR.icMountainBiking, ResourceIdsMain.textMountainBiking, 0));
        map.put(SportType.Kayaking, new SportDisplayInfo(ResourceIdsR.icKayaking, ResourceIdsMain.textKayaking, 0));
        map.put(SportType.Hike, new SportDisplayInfo(ResourceIdsR.icHike, ResourceIdsMain.textHike, 0));
        map.put(SportType.InlineSkating, new SportDisplayInfo(ResourceIdsR.icInlineSkating, ResourceIdsMain.textInlineSkating, 0));
        map.put(SportType.CoreTraining, new SportDisplayInfo(ResourceIdsR.icCoreTraining, ResourceIdsMain.textCoreTraining, 0));
        map.put(SportType.StairStepper, new SportDisplayInfo(ResourceIdsR.icStairStepper, ResourceIdsMain.textStairStepper, 0));
        map.put(SportType.Boxing, new SportDisplayInfo(ResourceIdsR.icBoxing, ResourceIdsMain.textBoxing, 0));
        map.put(SportType.Crossfit, new SportDisplayInfo(ResourceIdsR.icCrossfit, ResourceIdsMain.textCrossfit, 0));
        map.put(SportType.BackExtension, new SportDisplayInfo(ResourceIdsR.icBackExtension, ResourceIdsMain.textBackExtension, 0));
        map.put(SportType.BenchPress, new SportDisplayInfo(ResourceIdsR.icBenchPress, ResourceIdsMain.textBenchPress, 0));
        map.put(SportType.ShoulderPress, new SportDisplayInfo(ResourceIdsR.icShoulderPress, ResourceIdsMain.textShoulderPress, 0));
        map.put(SportType.Crunch, new SportDisplayInfo(ResourceIdsR.icCrunch, ResourceIdsMain.textCrunch, 0));
        map.put(SportType.CrossCountrySkiing, new SportDisplayInfo(ResourceIdsR.icCrossCountrySkiing, ResourceIdsMain.textCrossCountrySkiing, 0));
        map.put(SportType.IceSkating, new SportDisplayInfo(ResourceIdsR.icIceSkating, ResourceIdsMain.textIceSkating, 0));
        map.put(SportType.AmericanFootball, new SportDisplayInfo(ResourceIdsR.icAmericanFootball, ResourceIdsMain.textAmericanFootball, 0));
        map.put(SportType.AustralianFootball, new SportDisplayInfo(ResourceIdsR.icAustralianFootball, ResourceIdsMain.textAustralianFootball, 0));
        map.put(SportType.RussianTwists, new SportDisplayInfo(ResourceIdsR.icRussianTwists, ResourceIdsMain.textRussianTwists, 0));
        map.put(SportType.RacquetBall, new SportDisplayInfo(ResourceIdsR.icRacquetBall, ResourceIdsMain.textRacquetBall, 0));
        map.put(SportType.Softball, new SportDisplayInfo(ResourceIdsR.icSoftball, ResourceIdsMain.textSoftball, 0));
        map.put(SportType.Flexibility, new SportDisplayInfo(ResourceIdsR.icFlexibility, ResourceIdsMain.textFlexibility, 0));
        map.put(SportType.Stretching, new SportDisplayInfo(ResourceIdsR.icStretching, ResourceIdsMain.textStretching, 0));
        map.put(SportType.BicepsCurl, new SportDisplayInfo(ResourceIdsR.icBicepsCurl, ResourceIdsMain.textBicepsCurl, 0));
        // icLatPullDown is the icon for three entries: this one, TricepsPushDown and
        // SittingPullDown.
        map.put(SportType.LatPullDown, new SportDisplayInfo(ResourceIdsR.icLatPullDown, ResourceIdsMain.textLatPullDown, 0));
        map.put(SportType.MedicineBallSlam, new SportDisplayInfo(ResourceIdsR.icMedicineBallSlam, ResourceIdsMain.textMedicineBallSlam, 0));
        map.put(SportType.ReverseFly, new SportDisplayInfo(ResourceIdsR.icReverseFly, ResourceIdsMain.textReverseFly, 0));
        // TricepsPushDown takes the lat pull-down icon with its own label; give it a distinct icon
        // by changing only the first argument here.
        map.put(SportType.TricepsPushDown, new SportDisplayInfo(ResourceIdsR.icLatPullDown, ResourceIdsMain.textTricepsPushDown, 0));
        map.put(SportType.BearCrawl, new SportDisplayInfo(ResourceIdsR.icBearCrawl, ResourceIdsMain.textBearCrawl, 0));
        map.put(SportType.SingleLegBalance, new SportDisplayInfo(ResourceIdsR.icSingleLegBalance, ResourceIdsMain.textSingleLegBalance, 0));
        map.put(SportType.Crawl, new SportDisplayInfo(ResourceIdsR.icCrawl, ResourceIdsMain.textCrawl, 0));
        map.put(SportType.BendOverAndClimbTheRope, new SportDisplayInfo(ResourceIdsR.icBendOverAndClimbTheRope, ResourceIdsMain.textBendOverAndClimbTheRope, 0));
        map.put(SportType.OneLegBalance, new SportDisplayInfo(ResourceIdsR.icOneLegBalance, ResourceIdsMain.textOneLegBalance, 0));
        map.put(SportType.ChestExpandingExercise, new SportDisplayInfo(ResourceIdsR.icChestExpandingExercise, ResourceIdsMain.textChestExpandingExercise, 0));
        map.put(SportType.WristRotation, new SportDisplayInfo(ResourceIdsR.icWristRotation, ResourceIdsMain.textWristRotation, 0));
        map.put(SportType.SideStretch, new SportDisplayInfo(ResourceIdsR.icSideStretch, ResourceIdsMain.textSideStretch, 0));
        map.put(SportType.SideLift, new SportDisplayInfo(ResourceIdsR.icSideLift, ResourceIdsMain.textSideLift, 0));
        // Recommend is stored like any other sport; nothing in this class treats it differently
        // from the rest.
        map.put(SportType.Recommend, new SportDisplayInfo(ResourceIdsR.icRecommend, ResourceIdsMain.textRecommend, 0));
        map.put(SportType.Pingju, new SportDisplayInfo(ResourceIdsR.icPingju, ResourceIdsMain.textPingju, 0));
        map.put(SportType.Strike, new SportDisplayInfo(ResourceIdsR.icStrike, ResourceIdsMain.textStrike, 0));
        map.put(SportType.Swing, new SportDisplayInfo(ResourceIdsR.icSwing, ResourceIdsMain.textSwing, 0));
        map.put(SportType.StraightBoxing, new SportDisplayInfo(ResourceIdsR.icStraightBoxing, ResourceIdsMain.textStraightBoxing, 0));
        map.put(SportType.BowToRow, new SportDisplayInfo(ResourceIdsR.icBowToRow, ResourceIdsMain.textBowToRow, 0));
        map.put(SportType.Rowing, new SportDisplayInfo(ResourceIdsR.icRowing, ResourceIdsMain.textRowing, 0));
        map.put(SportType.FigureSkating, new SportDisplayInfo(ResourceIdsR.icFigureSkating, ResourceIdsMain.textFigureSkating, 0));
        map.put(SportType.LegPress, new SportDisplayInfo(ResourceIdsR.icLegPress, ResourceIdsMain.textLegPress, 0));
        map.put(SportType.HandDepression, new SportDisplayInfo(ResourceIdsR.icHandDepression, ResourceIdsMain.textHandDepression, 0));
        map.put(SportType.BattlingRopes, new SportDisplayInfo(ResourceIdsR.icBattlingRopes, ResourceIdsMain.textBattlingRopes, 0));
        map.put(SportType.BodyFlexionAndRotation, new SportDisplayInfo(ResourceIdsR.icBodyFlexionAndRotation, ResourceIdsMain.textBodyFlexionAndRotation, 0));
        map.put(SportType.BendingLift, new SportDisplayInfo(ResourceIdsR.icBendingLift, ResourceIdsMain.textBendingLift, 0));
        map.put(SportType.HardPull, new SportDisplayInfo(ResourceIdsR.icHardPull, ResourceIdsMain.textHardPull, 0));
        map.put(SportType.UpperAndLowerSwingArms, new SportDisplayInfo(ResourceIdsR.icUpperAndLowerSwingArms, ResourceIdsMain.textUpperAndLowerSwingArms, 0));
        map.put(SportType.OneHandedSmash, new SportDisplayInfo(ResourceIdsR.icOneHandedSmash, ResourceIdsMain.textOneHandedSmash, 0));
        map.put(SportType.HipHighFive, new SportDisplayInfo(ResourceIdsR.icHipHighFive, ResourceIdsMain.textHipHighFive, 0));
        map.put(SportType.PullUp, new SportDisplayInfo(ResourceIdsR.icPullUp, ResourceIdsMain.textPullUp, 0));
        map.put(SportType.BackPullUp, new SportDisplayInfo(ResourceIdsR.icBackPullUp, ResourceIdsMain.textBackPullUp, 0));
        // HighLegRun reuses the high knees icon; only textHighLegRun tells it apart from HighKnees
        // in the grid.
        map.put(SportType.HighLegRun, new SportDisplayInfo(ResourceIdsR.icHighKnees, ResourceIdsMain.textHighLegRun, 0));
        // SittingPullDown is the third entry drawn with icLatPullDown.
        map.put(SportType.SittingPullDown, new SportDisplayInfo(ResourceIdsR.icLatPullDown, ResourceIdsMain.textSittingPullDown, 0));
        map.put(SportType.GoFishing, new SportDisplayInfo(ResourceIdsR.icGoFishing, ResourceIdsMain.textGoFishing, 0));
        map.put(SportType.HuLaHoop, new SportDisplayInfo(ResourceIdsR.icHuLaHoop, ResourceIdsMain.textHuLaHoop, 0));
        map.put(SportType.Riding, new SportDisplayInfo(ResourceIdsR.icRiding, ResourceIdsMain.textRiding, 0));
        map.put(SportType.Polo, new SportDisplayInfo(ResourceIdsR.icPolo, ResourceIdsMain.textPolo, 0));
        map.put(SportType.Golf, new SportDisplayInfo(ResourceIdsR.icGolf, ResourceIdsMain.textGolf, 0));
        map.put(SportType.IceHockey, new SportDisplayInfo(ResourceIdsR.icIceHockey, ResourceIdsMain.textIceHockey, 0));
        map.put(SportType.Squash, new SportDisplayInfo(ResourceIdsR.icSquash, ResourceIdsMain.textSquash, 0));
        map.put(SportType.Archery, new SportDisplayInfo(ResourceIdsR.icArchery, ResourceIdsMain.textArchery, 0));
        map.put(SportType.Weightlifting, new SportDisplayInfo(ResourceIdsR.icWeightlifting, ResourceIdsMain.textWeightlifting, 0));
        map.put(SportType.PaddlePaddle, new SportDisplayInfo(ResourceIdsR.icPaddlePaddle, ResourceIdsMain.textPaddlePaddle, 0));
        map.put(SportType.Sailboat, new SportDisplayInfo(ResourceIdsR.icSailboat, ResourceIdsMain.textSailboat, 0));
        map.put(SportType.Surfing, new SportDisplayInfo(ResourceIdsR.icSurfing, ResourceIdsMain.textSurfing, 0));
        map.put(SportType.AMartialArt, new SportDisplayInfo(ResourceIdsR.icAMartialArt, ResourceIdsMain.textAMartialArt, 0));
        map.put(SportType.Shooting, new SportDisplayInfo(ResourceIdsR.icShooting, ResourceIdsMain.textShooting, 0));
        map.put(SportType.TugOfWar, new SportDisplayInfo(ResourceIdsR.icTugOfWar, ResourceIdsMain.textTugOfWar, 0));
        map.put(SportType.DifficultRockClimbing, new SportDisplayInfo(ResourceIdsR.icDifficultRockClimbing, ResourceIdsMain.textDifficultRockClimbing, 0));
        map.put(SportType.FieldRockClimbing, new SportDisplayInfo(ResourceIdsR.icFieldRockClimbing, ResourceIdsMain.textFieldRockClimbing, 0));
        map.put(SportType.Bouldering, new SportDisplayInfo(ResourceIdsR.icBouldering, ResourceIdsMain.textBouldering, 0));
        map.put(SportType.RollerSkating, new SportDisplayInfo(ResourceIdsR.icRollerSkating, ResourceIdsMain.textRollerSkating, 0));
        map.put(SportType.Fencing, new SportDisplayInfo(ResourceIdsR.icFencing, ResourceIdsMain.textFencing, 0));
        map.put(SportType.OffRoadVehicle, new SportDisplayInfo(ResourceIdsR.icOffRoadVehicle, ResourceIdsMain.textOffRoadVehicle, 0));
        map.put(SportType.AtvQuadFrenzy, new SportDisplayInfo(ResourceIdsR.icAtvQuadFrenzy, ResourceIdsMain.textAtvQuadFrenzy, 0));
        map.put(SportType.Skydiving, new SportDisplayInfo(ResourceIdsR.icSkydiving, ResourceIdsMain.textSkydiving, 0));
        map.put(SportType.BungeeJumping, new SportDisplayInfo(ResourceIdsR.icBungeeJumping, ResourceIdsMain.textBungeeJumping, 0));
        // Squat and SquatJumps (added earlier) have separate icons and labels, so they stay
        // visually distinct.
        map.put(SportType.Squat, new SportDisplayInfo(ResourceIdsR.icSquat, ResourceIdsMain.textSquat, 0));
        map.put(SportType.Skate, new SportDisplayInfo(ResourceIdsR.icSkate, ResourceIdsMain.textSkate, 0));
        map.put(SportType.TaijiBoxing, new SportDisplayInfo(ResourceIdsR.icTaijiBoxing, ResourceIdsMain.textTaijiBoxing, 0));
        map.put(SportType.WaterPolo, new SportDisplayInfo(ResourceIdsR.icWaterPolo, ResourceIdsMain.textWaterPolo, 0));
        map.put(SportType.BeachVolleyball, new SportDisplayInfo(ResourceIdsR.icBeachVolleyball, ResourceIdsMain.textBeachVolleyball, 0));
        map.put(SportType.Snorkeling, new SportDisplayInfo(ResourceIdsR.icSnorkeling, ResourceIdsMain.textSnorkeling, 0));
        map.put(SportType.InclineDumbbellPress, new SportDisplayInfo(ResourceIdsR.icInclineDumbbellPress, ResourceIdsMain.textInclineDumbbellPress, 0));
        map.put(SportType.StandingOutsideStretch, new SportDisplayInfo(ResourceIdsR.icStandingOutsideStretch, ResourceIdsMain.textStandingOutsideStretch, 0));
        map.put(SportType.MilitaryPress, new SportDisplayInfo(ResourceIdsR.icMilitaryPress, ResourceIdsMain.textMilitaryPress, 0));
        map.put(SportType.ArnoldRecommended, new SportDisplayInfo(ResourceIdsR.icArnoldRecommended, ResourceIdsMain.textArnoldRecommended, 0));
        map.put(SportType.ShoulderWrap, new SportDisplayInfo(ResourceIdsR.icShoulderWrap, ResourceIdsMain.textShoulderWrap, 0));
        map.put(SportType.AlternatingFrontFlatLift, new SportDisplayInfo(ResourceIdsR.icAlternatingFrontFlatLift, ResourceIdsMain.textAlternatingFrontFlatLift, 0));
        map.put(SportType.UpwardInclinedDumbbellCurl, new SportDisplayInfo(ResourceIdsR.icUpwardInclinedDumbbellCurl, ResourceIdsMain.textUpwardInclinedDumbbellCurl, 0));
        // The last entry in the table; a SportType with no put in this method gets the default
        // pair from lookup instead of its own icon and label.
        map.put(SportType.TreadmillRunning, new SportDisplayInfo(ResourceIdsR.icTreadmillRunning, ResourceIdsMain.textTreadmillRunning, 0));
        // The returned map becomes displays, and its entry objects are the very ones lookup
        // returns to callers.
        return map;
    }

    /**
     * Synchronized on the class, so two first calls made at the same time still produce a single
     * instance; it does not build the table, which waits for the first lookup.
     */
    public static synchronized SportDisplayRegistry getInstance() {
        if (instance == null) {
            instance = new SportDisplayRegistry();
        }
        return instance;
    }

    /**
     * Gives exactly what lookup gives for the same argument, including the default pair for null
     * or unmapped types.
     */
    public SportDisplayInfo getDisplay(SportType sportType) {
        return lookup(sportType);
    }

    /**
     * Never returns null: lookup(SportType.Hiit) returns the stored entry for icHiit and textHiit,
     * while lookup(SportType.Unknown), which has no put in buildMap, and lookup(null) each return
     * a new default entry for icDefaultSport and textDefaultSport.
     */
    public SportDisplayInfo lookup(SportType type) {
        // Null and unmapped types fall back to the default entry
        if (type == null) {
            // Returned before the map is touched, since a get with a null key on this TreeMap
            // would throw a NullPointerException rather than return null; a null type also never
            // triggers building the table.
            return new SportDisplayInfo(ResourceIdsR.icDefaultSport, ResourceIdsMain.textDefaultSport, 0);
        }
        // Builds the table on first use only; every later call reads the same map.
        if (displays == null) {
            this.displays = buildMap();
        }
        // Returns the stored entry object itself, so any caller holding it sees a later write to
        // its iconRes.
        SportDisplayInfo info = displays.get(type);
        // The default is built anew on each miss, so repeated misses never share one object and a
        // write to one of them does not leak into later calls.
        return info != null ? info : new SportDisplayInfo(ResourceIdsR.icDefaultSport, ResourceIdsMain.textDefaultSport, 0);
    }

    /**
     * Leaves displays null; the table is filled by lookup, not here.
     */
    private SportDisplayRegistry() {}
}
