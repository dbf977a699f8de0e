/*
 * Maps a SportType to two per-sport lists: the summary data fields to show and the graph sections
 * to show. Both methods are independent static lookups with no shared state. Each call builds and
 * returns a new resizable ArrayList, so a caller may add or remove entries without changing what
 * later calls return. Types not named in a switch fall back to a short default list, and a null
 * type makes the enum switch throw NullPointerException.
 */
package com.torsazo.health.companion.sport.utils;

import com.torsazo.fitness.core.data.pojo.SportDataType;
import com.torsazo.health.common.data.pojo.SportType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportPropertyUtils {
    /**
     * Graph sections returned by getGraphProperties. Their order in the returned list comes from
     * the order of the add calls, not from the order of these constants.
     */
    public enum SportGraphProperty {
        Heart,
        Swimming,
        Speed,
        Pace,
        Lap,
        Training,
        StrideFreq,
        Stride,
        Elevation,
        AiSport,
        GpsPath,
        Hiit,
        RecoveryTime,
    }

    /**
     * Returns the data fields in display order. Each branch copies an Arrays.asList view into a
     * new ArrayList, because the view alone has a fixed size and would throw if a caller tried to
     * add or remove entries.
     */
    public static List<SportDataType> getSportDataTypes(SportType type) {
        switch (type) {
            case IndoorRunning: {
                // IndoorRunning gets the OutdoorRunning list without Pace.
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Vo2Max));
            }
            case OutdoorRunning: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Pace, SportDataType.Vo2Max));
            }
            case OutdoorBike: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Speed, SportDataType.Vo2Max));
            }
            case Swimming: {
                // Swimming omits HeartRate and puts Distance before Calorie. The AutoSwimming
                // branch below returns the same five fields.
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.Distance, SportDataType.Calorie, SportDataType.SwimPace, SportDataType.SwimTrips));
            }
            case OutdoorWalk: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Speed, SportDataType.Steps, SportDataType.Vo2Max));
            }
            case IndoorCycling: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Steps, SportDataType.Speed));
            }
            // These four field sports share one list. Golf returns the same four fields from its
            // own branch further down.
            case Football:
            case Rugby:
            case AmericanFootball:
            case AustralianFootball: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance));
            }
            // FreeWorkout, Crossfit and Hiit all return the same four fields ending in Group, each
            // from its own branch.
            case FreeWorkout: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Group));
            }
            case AutoWalking: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Speed, SportDataType.Steps));
            }
            case AutoRunning:
            case BandRunning:
            case OffRoad: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Pace));
            }
            case AutoSwimming: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.Distance, SportDataType.Calorie, SportDataType.SwimPace, SportDataType.SwimTrips));
            }
            case AutoCycling:
            case TreadmillRunning:
            case Rowing:
            case Sailboat:
            case PaddlePaddle:
            case Kayaking:
            case RollerSkating:
            case InlineSkating:
            case OffRoadVehicle:
            case AtvQuadFrenzy:
            case Skate:
            case Riding:
            case MountainBiking:
            case CrossCountrySkiing: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Speed));
            }
            case Hike:
            case Climbing: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance, SportDataType.Steps, SportDataType.Speed));
            }
            case StairStepper: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Steps));
            }
            // Counting exercises swap Distance for SportActionTimes.
            case JumpingJack:
            case AbdominalCurl:
            case Burpee:
            case SquatJumps:
            case RopeSkipping: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.SportActionTimes));
            }
            case Golf: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Distance));
            }
            case Crossfit: {
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Group));
            }
            // This case has no braces but returns at once, so it cannot fall through to the
            // default return below.
            case Hiit:
                return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie, SportDataType.Group));
        }
        // Any type not handled above returns only these three fields. Tennis and
        // OpenWaterSwimming, for example, are named in getGraphProperties but end up here.
        return new ArrayList<>(Arrays.asList(SportDataType.Duration, SportDataType.HeartRate, SportDataType.Calorie));
    }

    /**
     * Collects graph sections into one list in the order they are added. Several outdoor cases add
     * their extra sections first and then fall through into the matching auto case, so the shared
     * sections follow those extras.
     */
    static public List<SportGraphProperty> getGraphProperties(SportType type) {
        List<SportGraphProperty> result = new ArrayList<>();
        switch (type) {
            // IndoorRunning starts with RecoveryTime and has no Lap, Elevation or GpsPath section.
            case IndoorRunning: {
                result.add(SportGraphProperty.RecoveryTime);
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Pace);
                result.add(SportGraphProperty.StrideFreq);
                result.add(SportGraphProperty.Stride);
                break;
            }
            // OutdoorRunning, traced: AiSport and RecoveryTime are added here, and then the next
            // case adds Elevation, Pace, Heart, Lap, StrideFreq, Stride and GpsPath, for nine
            // entries in all. AutoRunning on its own gets only the last seven.
            case OutdoorRunning: {
                result.add(SportGraphProperty.AiSport);
                result.add(SportGraphProperty.RecoveryTime);
            }
            // falls through to the auto-running graphs
            case AutoRunning: {
                result.add(SportGraphProperty.Elevation);
                result.add(SportGraphProperty.Pace);
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Lap);
                result.add(SportGraphProperty.StrideFreq);
                result.add(SportGraphProperty.Stride);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            // OffRoad gets the AutoRunning sections without Elevation, with Heart placed before
            // Pace.
            case OffRoad: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Pace);
                result.add(SportGraphProperty.Lap);
                result.add(SportGraphProperty.StrideFreq);
                result.add(SportGraphProperty.Stride);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            // OutdoorWalk, traced: RecoveryTime comes first, followed by the seven AutoWalking
            // sections, for eight entries.
            case OutdoorWalk: {
                result.add(SportGraphProperty.RecoveryTime);
            }
            // falls through to the auto-walking graphs
            case AutoWalking: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Speed);
                result.add(SportGraphProperty.Elevation);
                result.add(SportGraphProperty.GpsPath);
                result.add(SportGraphProperty.Lap);
                result.add(SportGraphProperty.StrideFreq);
                result.add(SportGraphProperty.Stride);
                break;
            }
            // OutdoorBike, traced: RecoveryTime, Heart, Speed, Elevation, Lap, GpsPath, for six
            // entries. AutoCycling gets the same list without RecoveryTime.
            case OutdoorBike: {
                result.add(SportGraphProperty.RecoveryTime);
            }
            // falls through to the auto-cycling graphs
            case AutoCycling: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Speed);
                result.add(SportGraphProperty.Elevation);
                result.add(SportGraphProperty.Lap);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            // These types get the same five sections as AutoCycling. They are in a separate block,
            // which lets the OutdoorBike fall-through stop at the AutoCycling break.
            case RollerSkating:
            case InlineSkating:
            case OffRoadVehicle:
            case AtvQuadFrenzy:
            case Skate:
            case Riding:
            case MountainBiking: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Speed);
                result.add(SportGraphProperty.Elevation);
                result.add(SportGraphProperty.Lap);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            // Climbing and Hike add stride graphs but no Lap section.
            case Climbing:
            case Hike: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Speed);
                result.add(SportGraphProperty.Elevation);
                result.add(SportGraphProperty.GpsPath);
                result.add(SportGraphProperty.StrideFreq);
                result.add(SportGraphProperty.Stride);
                break;
            }
            // Only manual Swimming gets the Swimming section. AutoSwimming has no case here, so it
            // reaches the default and gets Heart alone.
            case Swimming: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Swimming);
                break;
            }
            // TreadmillRunning gets the IndoorRunning sections except RecoveryTime.
            case TreadmillRunning: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Pace);
                result.add(SportGraphProperty.StrideFreq);
                result.add(SportGraphProperty.Stride);
                break;
            }
            case Sailboat:
            case Rowing:
            case PaddlePaddle:
            case Kayaking: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Speed);
                result.add(SportGraphProperty.Lap);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            // Crossfit and FreeWorkout get Training. Hiit has its own case below and gets the Hiit
            // section instead.
            case Crossfit:
            case FreeWorkout: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Training);
                break;
            }
            // These sports show only heart rate and the GPS route. OpenWaterSwimming is grouped
            // here, not with Swimming.
            case Football:
            case AustralianFootball:
            case Rugby:
            case AmericanFootball:
            case Golf:
            case OpenWaterSwimming:
            case Tennis: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            // CrossCountrySkiing has the MountainBiking sections without Lap.
            case CrossCountrySkiing: {
                result.add(SportGraphProperty.Heart);
                result.add(SportGraphProperty.Speed);
                result.add(SportGraphProperty.Elevation);
                result.add(SportGraphProperty.GpsPath);
                break;
            }
            case Hiit: {
                result.add(SportGraphProperty.Hiit);
                result.add(SportGraphProperty.Heart);
                break;
            }
            // Every other type, such as StairStepper or JumpingJack, gets only Heart. Every branch
            // adds at least one section, so the result is never empty for a non-null type.
            default: {
                result.add(SportGraphProperty.Heart);
            }
        }

        // A new list is built on every call, so changes a caller makes do not affect later calls.
        return result;
    }
}
