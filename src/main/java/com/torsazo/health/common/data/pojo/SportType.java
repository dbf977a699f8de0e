package com.torsazo.health.common.data.pojo;

/**
 * The kinds of workout the watch records. The constants are those the app names; their wire codes
 * are not known from the app, so a type's number (typeCode, from(code)) is its place in this list.
 * A type records a route (supportGps) when its detail graphs include the GPS path. The auto types
 * are the ones the watch detects by itself.
 */
public enum SportType {
    AMartialArt,
    AbdominalCurl,
    AlternatingFrontFlatLift,
    AmericanFootball,
    Archery,
    ArnoldRecommended,
    AtvQuadFrenzy,
    AustralianFootball,
    AutoCycling,
    AutoRunning,
    AutoSwimming,
    AutoWalking,
    BackExtension,
    BackPullUp,
    Badminton,
    BandAutoWalking,
    BandRunning,
    Baseball,
    Basketball,
    BattlingRopes,
    BeachVolleyball,
    BearCrawl,
    BenchPress,
    BendOverAndClimbTheRope,
    BendingLift,
    BicepsCurl,
    BodyFlexionAndRotation,
    BodyMechanics,
    Bouldering,
    BowToRow,
    Boxing,
    Bridge,
    BungeeJumping,
    Burpee,
    ChestExpandingExercise,
    Climbing,
    CoreTraining,
    Crawl,
    Cricket,
    CrossCountrySkiing,
    Crossfit,
    Crunch,
    Dance,
    DifficultRockClimbing,
    EllipticalMachine,
    Fencing,
    FieldRockClimbing,
    FigureSkating,
    Flexibility,
    Football,
    FreeWorkout,
    GluteBridge,
    GoFishing,
    Golf,
    GroupRest,
    Gymnastics,
    HandDepression,
    HardPull,
    HighKnees,
    HighLegRun,
    Hiit,
    HiitOther,
    Hike,
    HipHighFive,
    Hockey,
    HuLaHoop,
    IceHockey,
    IceSkating,
    InclineDumbbellPress,
    IndoorCycling,
    IndoorRunning,
    InlineSkating,
    JumpingJack,
    Kayaking,
    LatPullDown,
    LegPress,
    MedicineBallSlam,
    MilitaryPress,
    MountainBiking,
    MountainClimber,
    OffRoad,
    OffRoadVehicle,
    OneHandedSmash,
    OneLegBalance,
    OpenWaterSwimming,
    OutdoorBike,
    OutdoorRunning,
    OutdoorWalk,
    PaddlePaddle,
    Pilates,
    Pingju,
    Plank,
    Polo,
    PullUp,
    RacquetBall,
    Recommend,
    Rest,
    ReverseCrunch,
    ReverseFly,
    Riding,
    RollerSkating,
    RopeSkipping,
    Rowing,
    RowingMachine,
    Rugby,
    RussianTwists,
    Sailboat,
    Shooting,
    ShoulderPress,
    ShoulderWrap,
    SideLift,
    SideStretch,
    SingleLegBalance,
    SittingPullDown,
    Skate,
    Skating,
    Skydiving,
    Snorkeling,
    Softball,
    Spinning,
    Squash,
    Squat,
    SquatJumps,
    SquatPunch,
    StairStepper,
    StandingOutsideStretch,
    StraightBoxing,
    Stretching,
    Strike,
    Surfing,
    Swimming,
    Swing,
    TableTennis,
    Taekwondo,
    TaijiBoxing,
    Tennis,
    TreadmillRunning,
    TricepsPushDown,
    TugOfWar,
    TwistingMountainClimber,
    Unknown,
    UpperAndLowerSwingArms,
    UpwardInclinedDumbbellCurl,
    Volleyball,
    WaterPolo,
    Weightlifting,
    WristRotation,
    Yoga;

    /** The type's number: its place in this list, as {@link #from(int)} reads it. */
    public final int typeCode = ordinal();

    /** Whether a workout of this type records a route: the types whose graphs include the GPS path. */
    public boolean supportGps() {
        return com.torsazo.health.companion.sport.utils.SportPropertyUtils.getGraphProperties(this)
                .contains(com.torsazo.health.companion.sport.utils.SportPropertyUtils.SportGraphProperty.GpsPath);
    }

    public boolean isAutoSport() {
        switch (this) {
            case AutoCycling:
            case AutoRunning:
            case AutoSwimming:
            case AutoWalking:
            case BandAutoWalking:
                return true;
            default:
                return false;
        }
    }

    /**
     * The type an intent extra carries as a number: in this build the number is the type's place in
     * this list (the watch's own codes are not known); Unknown for a number outside it.
     */
    public static SportType from(int code) {
        SportType[] types = values();
        return code >= 0 && code < types.length ? types[code] : Unknown;
    }

    /** Whether a workout of this type records laps: the types whose graphs include the lap card. */
    public boolean supportLap() {
        return com.torsazo.health.companion.sport.utils.SportPropertyUtils.getGraphProperties(this)
                .contains(com.torsazo.health.companion.sport.utils.SportPropertyUtils.SportGraphProperty.Lap);
    }

    /** Whether the route shows as a heat map of the field: the field and court ball games (chosen in this build). */
    public boolean supportHeatMap() {
        return this == Football || this == AustralianFootball || this == Rugby || this == AmericanFootball
                || this == Tennis;
    }

    /** Whether a workout of this type gives a recovery time: the types whose graphs include it. */
    public boolean isSupportRecoveryTime() {
        return com.torsazo.health.companion.sport.utils.SportPropertyUtils.getGraphProperties(this)
                .contains(com.torsazo.health.companion.sport.utils.SportPropertyUtils.SportGraphProperty.RecoveryTime);
    }
}
