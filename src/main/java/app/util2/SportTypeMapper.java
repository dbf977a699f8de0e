/*
 * Translates a SportType enum value into an integer code from SportTypeCodes with one switch. Most
 * constants map one-to-one, two pairs share a code, and any constant without a case falls to
 * OTHER. A null argument makes the switch throw NullPointerException.
 */
package app.util2;

import sports.SportTypeCodes;
import com.torsazo.health.common.data.pojo.SportType;

/**
 * 运动类型pojo转code
 */

public class SportTypeMapper {
    /**
     * A SportType constant with no case here maps silently to OTHER rather than failing, so each
     * new type needs an explicit case.
     */
    public static int toSportCode(SportType sportType){
        // Each case returns directly, so no breaks are needed. The only fall-through is the
        // stacked labels that give two constants one code.
        switch (sportType) {
            case IndoorRunning:
                return  SportTypeCodes.INDOOR_RUNNING;
            // Band and automatic walking both give AUTO_WALKING, so the code alone cannot tell
            // them apart.
            case BandAutoWalking:
            case AutoWalking:
                return  SportTypeCodes.AUTO_WALKING;
            case OutdoorWalk:
                return  SportTypeCodes.OUTDOOR_WALK;
            // Band and outdoor running share OUTDOOR_RUNNING, while AutoRunning keeps its own code
            // just below.
            case BandRunning:
            case OutdoorRunning:
                return  SportTypeCodes.OUTDOOR_RUNNING;
            case AutoRunning:
                return  SportTypeCodes.AUTO_RUNNING;
            // AutoCycling stays separate from OutdoorBike and IndoorCycling. Only the walking and
            // running pairs above are merged.
            case AutoCycling:
                return  SportTypeCodes.AUTO_CYCLING;
            case OutdoorBike:
                return  SportTypeCodes.OUTDOOR_BIKE;
            case FreeWorkout:
                return  SportTypeCodes.FREE_WORKOUT;
            // AutoSwimming, Swimming and OpenWaterSwimming each get their own code.
            case AutoSwimming:
                return  SportTypeCodes.AUTO_SWIMMING;
            case Swimming:
                return  SportTypeCodes.SWIMMING;
            case IndoorCycling:
                return  SportTypeCodes.INDOOR_CYCLING;
            case RowingMachine:
                return  SportTypeCodes.ROWING_MACHINE;
            case EllipticalMachine:
                return  SportTypeCodes.ELLIPTICAL_MACHINE;
            case Yoga:
                return  SportTypeCodes.YOGA;
            case BodyMechanics:
                return  SportTypeCodes.BODY_MECHANICS;
            case Climbing:
                return  SportTypeCodes.CLIMBING;
            case OffRoad:
                return  SportTypeCodes.OFF_ROAD;
            case Hiit:
                return  SportTypeCodes.HIIT;
            case Football:
                return  SportTypeCodes.FOOTBALL;
            case Basketball:
                return  SportTypeCodes.BASKETBALL;
            case Pilates:
                return  SportTypeCodes.PILATES;
            case Taekwondo:
                return  SportTypeCodes.TAEKWONDO;
            case Badminton:
                return  SportTypeCodes.BADMINTON;
            case TableTennis:
                return  SportTypeCodes.TABLE_TENNIS;
            case Skating:
                return  SportTypeCodes.SKATING;
            case Burpee:
                return  SportTypeCodes.BURPEE;
            case MountainClimber:
                return  SportTypeCodes.MOUNTAIN_CLIMBER;
            case HighKnees:
                return  SportTypeCodes.HIGH_KNEES;
            case SquatJumps:
                return  SportTypeCodes.SQUAT_JUMPS;
            case Plank:
                return  SportTypeCodes.PLANK;
            case JumpingJack:
                return  SportTypeCodes.JUMPING_JACK;
            case TwistingMountainClimber:
                return  SportTypeCodes.TWISTING_MOUNTAIN_CLIMBER;
            case ReverseCrunch:
                return  SportTypeCodes.REVERSE_CRUNCH;
            case SquatPunch:
                return  SportTypeCodes.SQUAT_PUNCH;
            case Bridge:
                return  SportTypeCodes.BRIDGE;
            case OpenWaterSwimming:
                return  SportTypeCodes.OPEN_WATER_SWIMMING;
            case Tennis:
                return  SportTypeCodes.TENNIS;
            case GluteBridge:
                return  SportTypeCodes.GLUTE_BRIDGE;
            case Baseball:
                return  SportTypeCodes.BASEBALL;
            case Volleyball:
                return  SportTypeCodes.VOLLEYBALL;
            case Cricket:
                return  SportTypeCodes.CRICKET;
            case Rugby:
                return  SportTypeCodes.RUGBY;
            case Hockey:
                return  SportTypeCodes.HOCKEY;
            case Dance:
                return  SportTypeCodes.DANCE;
            case AbdominalCurl:
                return  SportTypeCodes.ABDOMINAL_CURL;
            case Crawl:
                return  SportTypeCodes.CRAWL;
            case BendOverAndClimbTheRope:
                return  SportTypeCodes.BEND_OVER_AND_CLIMB_THE_ROPE;
            case OneLegBalance:
                return  SportTypeCodes.ONE_LEG_BALANCE;
            case ChestExpandingExercise:
                return  SportTypeCodes.CHEST_EXPANDING_EXERCISE;
            case WristRotation:
                return  SportTypeCodes.WRIST_ROTATION;
            case SideStretch:
                return  SportTypeCodes.SIDE_STRETCH;
            case SideLift:
                return  SportTypeCodes.SIDE_LIFT;
            case Recommend:
                return  SportTypeCodes.RECOMMEND;
            case Pingju:
                return  SportTypeCodes.PINGJU;
            case Strike:
                return  SportTypeCodes.STRIKE;
            case Swing:
                return  SportTypeCodes.SWING;
            case StraightBoxing:
                return  SportTypeCodes.STRAIGHT_BOXING;
            case BowToRow:
                return  SportTypeCodes.BOW_TO_ROW;
            case Rowing:
                return  SportTypeCodes.ROWING;
            case FigureSkating:
                return  SportTypeCodes.FIGURE_SKATING;
            case LegPress:
                return  SportTypeCodes.LEG_PRESS;
            case HandDepression:
                return  SportTypeCodes.HAND_DEPRESSION;
            case BattlingRopes:
                return  SportTypeCodes.BATTLING_ROPES;
            case BodyFlexionAndRotation:
                return  SportTypeCodes.BODY_FLEXION_AND_ROTATION;
            case BendingLift:
                return  SportTypeCodes.BENDING_LIFT;
            case HardPull:
                return  SportTypeCodes.HARD_PULL;
            case UpperAndLowerSwingArms:
                return  SportTypeCodes.UPPER_AND_LOWER_SWING_ARMS;
            case OneHandedSmash:
                return  SportTypeCodes.ONE_HANDED_SMASH;
            case HipHighFive:
                return  SportTypeCodes.HIP_HIGH_FIVE;
            case PullUp:
                return  SportTypeCodes.PULL_UP;
            case BackPullUp:
                return  SportTypeCodes.BACK_PULL_UP;
            case HighLegRun:
                return  SportTypeCodes.HIGH_LEG_RUN;
            case SittingPullDown:
                return  SportTypeCodes.SITTING_PULL_DOWN;
            case GoFishing:
                return  SportTypeCodes.GO_FISHING;
            case HuLaHoop:
                return  SportTypeCodes.HULA_HOOP;
            case Riding:
                return  SportTypeCodes.RIDING;
            case Polo:
                return  SportTypeCodes.POLO;
            case Golf:
                return  SportTypeCodes.GOLF;
            case IceHockey:
                return  SportTypeCodes.ICE_HOCKEY;
            case Squash:
                return  SportTypeCodes.SQUASH;
            case Archery:
                return  SportTypeCodes.ARCHERY;
            case Weightlifting:
                return  SportTypeCodes.WEIGHTLIFTING;
            case PaddlePaddle:
                return  SportTypeCodes.PADDLE_PADDLE;
            case Sailboat:
                return  SportTypeCodes.SAILBOAT;
            case Surfing:
                return  SportTypeCodes.SURFING;
            // The constant AMartialArt maps to MARTIAL_ART, so enum and code names do not always
            // match letter for letter; HuLaHoop to HULA_HOOP is another case.
            case AMartialArt:
                return  SportTypeCodes.MARTIAL_ART;
            case Shooting:
                return  SportTypeCodes.SHOOTING;
            case TugOfWar:
                return  SportTypeCodes.TUG_OF_WAR;
            case DifficultRockClimbing:
                return  SportTypeCodes.DIFFICULT_ROCK_CLIMBING;
            case FieldRockClimbing:
                return  SportTypeCodes.FIELD_ROCK_CLIMBING;
            case Bouldering:
                return  SportTypeCodes.BOULDERING;
            case RollerSkating:
                return  SportTypeCodes.ROLLER_SKATING;
            case Fencing:
                return  SportTypeCodes.FENCING;
            // OffRoadVehicle is kept apart from OffRoad, which maps to OFF_ROAD above.
            case OffRoadVehicle:
                return  SportTypeCodes.OFF_ROAD_VEHICLE;
            case AtvQuadFrenzy:
                return  SportTypeCodes.ATV_QUAD_FRENZY;
            case Skydiving:
                return  SportTypeCodes.SKYDIVING;
            case BungeeJumping:
                return  SportTypeCodes.BUNGEE_JUMPING;
            case Squat:
                return  SportTypeCodes.SQUAT;
            // Skate has its own code, separate from Skating, IceSkating, RollerSkating and
            // InlineSkating, which each map to their own code.
            case Skate:
                return  SportTypeCodes.SKATE;
            case TaijiBoxing:
                return  SportTypeCodes.TAIJI_BOXING;
            case WaterPolo:
                return  SportTypeCodes.WATER_POLO;
            case BeachVolleyball:
                return  SportTypeCodes.BEACH_VOLLEYBALL;
            case Snorkeling:
                return  SportTypeCodes.SNORKELING;
            case InclineDumbbellPress:
                return  SportTypeCodes.INCLINE_DUMBBELL_PRESS;
            case StandingOutsideStretch:
                return  SportTypeCodes.STANDING_OUTSIDE_STRETCH;
            case MilitaryPress:
                return  SportTypeCodes.MILITARY_PRESS;
            case ArnoldRecommended:
                return  SportTypeCodes.ARNOLD_RECOMMENDED;
            case ShoulderWrap:
                return  SportTypeCodes.SHOULDER_WRAP;
            case AlternatingFrontFlatLift:
                return  SportTypeCodes.ALTERNATING_FRONT_FLAT_LIFT;
            case UpwardInclinedDumbbellCurl:
                return  SportTypeCodes.UPWARD_INCLINED_DUMBBELL_CURL;
            case RopeSkipping:
                return  SportTypeCodes.ROPE_SKIPPING;
            case Stretching:
                return  SportTypeCodes.STRETCHING;
            case Flexibility:
                return  SportTypeCodes.FLEXIBILITY;
            case CoreTraining:
                return  SportTypeCodes.CORE_TRAINING;
            case StairStepper:
                return  SportTypeCodes.STAIR_STEPPER;
            case Crossfit:
                return  SportTypeCodes.CROSSFIT;
            case AmericanFootball:
                return  SportTypeCodes.AMERICAN_FOOTBALL;
            case AustralianFootball:
                return  SportTypeCodes.AUSTRALIAN_FOOTBALL;
            case ReverseFly:
                return  SportTypeCodes.REVERSE_FLY;
            case RacquetBall:
                return  SportTypeCodes.RACQUET_BALL;
            case RussianTwists:
                return  SportTypeCodes.RUSSIAN_TWISTS;
            case Crunch:
                return SportTypeCodes.CRUNCH;
            case ShoulderPress:
                return  SportTypeCodes.SHOULDER_PRESS;
            case MedicineBallSlam:
                return  SportTypeCodes.MEDICINE_BALL_SLAM;
            case InlineSkating:
                return  SportTypeCodes.INLINE_SKATING;
            case Boxing:
                return  SportTypeCodes.BOXING;
            case BackExtension:
                return  SportTypeCodes.BACK_EXTENSION;
            case Hike:
                return  SportTypeCodes.HIKE;
            case Softball:
                return  SportTypeCodes.SOFTBALL;
            case IceSkating:
                return  SportTypeCodes.ICE_SKATING;
            case CrossCountrySkiing:
                return  SportTypeCodes.CROSS_COUNTRY_SKIING;
            case Kayaking:
                return  SportTypeCodes.KAYAKING;
            case MountainBiking:
                return  SportTypeCodes.MOUNTAIN_BIKING;
            // TreadmillRunning gets a code distinct from IndoorRunning at the top of the switch.
            case TreadmillRunning:
                return  SportTypeCodes.TREADMILL_RUNNING;
            case BearCrawl:
                return  SportTypeCodes.BEAR_CRAWL;
            case BenchPress:
                return  SportTypeCodes.BENCH_PRESS;
            case BicepsCurl:
                return  SportTypeCodes.BICEPS_CURL;
            case Gymnastics:
                return  SportTypeCodes.GYMNASTICS;
            // SingleLegBalance keeps a code separate from OneLegBalance, even though the names are
            // close.
            case SingleLegBalance:
                return  SportTypeCodes.SINGLE_LEG_BALANCE;
            case Spinning:
                return  SportTypeCodes.SPINNING;
            // HiitOther has its own code, distinct from the one for Hiit.
            case HiitOther:
                return  SportTypeCodes.HIIT_OTHER;
            case LatPullDown:
                return  SportTypeCodes.LAT_PULL_DOWN;
            case TricepsPushDown:
                return  SportTypeCodes.TRICEPS_PUSH_DOWN;
            // Every SportType constant not named in a case above reaches this branch, so callers
            // get OTHER instead of an error.
            default:
                return  SportTypeCodes.OTHER;

        }
    }
}
