/*
 * Turns a workout value of a SportDataType into display text, and gives the unit text to print
 * beside it. formatValue and unitLabel switch over the same types with the same imperial flag, so
 * a caller should pass both the same flag for the number and label to agree. Paces go through
 * formatMinutes and durations through formatDuration. Locale.US keeps the decimal point a dot
 * whatever the device language.
 */
package metrics;

import android.content.res.Resources;

import com.torsazo.companion.R;
import com.torsazo.fitness.core.data.pojo.SportDataType;

import java.util.Locale;

import sport.ui.SportFormatter;

/**
 * The texts of a workout's values and their units. Values come in the workout's own units:
 * distances and lengths in meters, speed in meters per second, pace in minutes per kilometer, swim
 * pace in seconds per 100 meters, calories in kcal, durations in milliseconds; imperial shows
 * miles, feet, yards and mph.
 */
public final class SportTextFormatter {

    /**
     * Exact international mile, yard and foot in meters, so conversions divide by these or
     * multiply by them.
     */
    private static final float METERS_PER_MILE = 1609.344f;
    private static final float METERS_PER_YARD = 0.9144f;
    private static final float METERS_PER_FOOT = 0.3048f;

    /**
     * Only static helpers, so there are no instances.
     */
    private SportTextFormatter() {
    }

    public static String formatValue(SportDataType type, float value, boolean imperial) {
        switch (type) {
            case Distance:
                // Metric divides by 1000, so 5000 m shows "5.00"; imperial gives 5000 / 1609.344 ≈
                // 3.107, shown as "3.11".
                return String.format(Locale.US, "%.2f", value / (imperial ? METERS_PER_MILE : 1000f));
            case SwimDistance:
            case SwimPoolLength:
                return String.valueOf(Math.round(imperial ? value / METERS_PER_YARD : value));
            case CumulativeUp:
            case CumulativeDown:
                return String.valueOf(Math.round(imperial ? value / METERS_PER_FOOT : value));
            case Speed:
                // m/s times 3.6 gives km/h, so 2.5 shows "9.0"; 3600 / 1609.344 ≈ 2.237 gives mph,
                // so 2.5 shows "5.6".
                return String.format(Locale.US, "%.1f", value * (imperial ? 3600f / METERS_PER_MILE : 3.6f));
            case Pace:
            case MaxPace:
                // Minutes per km times 1.609344 gives minutes per mile, so 5 min/km becomes about
                // 8.047 min/mi and shows 8'03".
                return formatMinutes(imperial ? value * METERS_PER_MILE / 1000f : value);
            case SwimPace:
                // Seconds per 100 m times 0.9144 gives seconds per 100 yd; dividing by 60 gives
                // minutes, so 120 s shows 2'00" and imperial shows 1'50".
                return formatMinutes((imperial ? value * METERS_PER_YARD : value) / 60f);
            case Duration:
                // The cast drops any fraction of a millisecond; the hour format only starts at one
                // hour.
                return formatDuration((long) value, false);
            case Stride:
                return String.format(Locale.US, "%.2f", imperial ? value / METERS_PER_FOOT : value);
            default:
                return String.valueOf(Math.round(value));
        }
    }

    /** Minutes and seconds as m'ss"; "--" for no pace. */
    private static String formatMinutes(float minutes) {
        // The negated comparison also rejects NaN, along with zero and negative paces.
        if (!(minutes > 0) || Float.isInfinite(minutes)) {
            return "--";
        }
        // Rounding to whole seconds before splitting keeps the seconds below 60: 4.999 min rounds
        // to 300 s and shows 5'00", not 4'60".
        int seconds = Math.round(minutes * 60);
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    public static String unitLabel(Resources resources, boolean imperial, SportDataType type) {
        switch (type) {
            case Distance:
                return resources.getString(imperial ? R.string.sport_unit_mile : R.string.sport_unit_km);
            case SwimDistance:
            case SwimPoolLength:
                return resources.getString(imperial ? R.string.sport_unit_yard : R.string.unit_meters);
            case CumulativeUp:
            case CumulativeDown:
                return resources.getString(imperial ? R.string.unit_feet : R.string.unit_meters);
            case Speed:
                return resources.getString(imperial ? R.string.sport_unit_mph : R.string.sport_unit_kmh);
            case Pace:
            case MaxPace:
                return resources.getString(imperial ? R.string.sport_unit_per_mile : R.string.sport_unit_per_km);
            case SwimPace:
                return resources.getString(imperial ? R.string.sport_unit_per_100yd : R.string.sport_unit_per_100m);
            case Calorie:
                return resources.getString(R.string.sport_unit_kcal);
            case HeartRate:
                return resources.getString(R.string.trend_range_unit);
            case Steps:
                return resources.getString(R.string.sport_unit_steps);
            case SwimTrips:
                return resources.getString(R.string.sport_unit_trips);
            default:
                // Types with no unit here, such as Duration and Stride, get an empty label.
                return "";
        }
    }

    /** H:mm:ss when asked or from an hour on, else mm:ss. */
    public static String formatDuration(long ms, boolean withHours) {
        // Integer division drops the milliseconds: 3,725,400 ms gives 3725 s and shows 1:02:05.
        long seconds = ms / 1000;
        if (withHours || seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return SportFormatter.formatElapsedTime(ms);
    }
}
