package overview;

import android.content.Context;

import com.torsazo.fitness.core.data.pojo.SportDataType;
import com.torsazo.wear.util.UnitsUtility;

import java.util.Locale;

import sport.ui.SportFormatter;

/**
 * One tile of a workout's top summary: its data type and the value it shows, as text.
 */
public class SummaryItem {

    private static final float METERS_PER_MILE = 1609.344f;
    private static final float KM_PER_MILE = 1.609344f;

    private final Context context;
    public final SportDataType dataType;
    public String value = "0";

    public SummaryItem(Context context, SportDataType dataType, boolean imperial) {
        this.context = context;
        this.dataType = dataType;
    }

    /**
     * Sets item's text from a raw value: a distance in meters shows as km or miles, a speed in m/s
     * as km/h or mph, a pace in minutes per km as minutes and seconds per km or mile; the other
     * types show the rounded value.
     */
    public void update(SummaryItem item, float value, boolean imperial) {
        switch (item.dataType) {
            case Distance:
                item.value = String.format(Locale.getDefault(), "%.2f",
                        imperial ? value / METERS_PER_MILE : value / 1000f);
                break;
            case Speed:
                item.value = String.format(Locale.getDefault(), "%.1f",
                        imperial ? UnitsUtility.Speed.mPs2milePh(value) : UnitsUtility.Speed.mPs2kmPh(value));
                break;
            case Pace:
            case MaxPace:
                item.value = SportFormatter.formatPace(context, imperial ? value * KM_PER_MILE : value);
                break;
            default:
                item.value = String.valueOf(Math.round(value));
        }
    }

    /** Sets item's text from the summary's value of its type (types the summary has no value of keep their text). */
    public void bind(SummaryItem item, sportdata.SportSummary summary, boolean imperial) {
        switch (item.dataType) {
            case Duration:
                item.value = metrics.SportTextFormatter.formatDuration(summary.durationMs, false);
                break;
            case Distance:
                update(item, summary.distance, imperial);
                break;
            case Calorie:
                update(item, summary.calorie, imperial);
                break;
            case HeartRate:
                update(item, summary.avgHeartRate, imperial);
                break;
            case Steps:
                update(item, summary.steps, imperial);
                break;
            case Vo2Max:
                update(item, summary.vo2Max, imperial);
                break;
            case SwimTrips:
                update(item, summary.tripCount, imperial);
                break;
            default:
                break;
        }
    }
}
