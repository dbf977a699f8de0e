package sportdata;

import com.torsazo.fitness.core.data.pojo.SportDataType;
import com.torsazo.health.common.data.pojo.SportType;

/**
 * The summary of one workout: when it started and ended, its sport, how long it took (ms), the
 * distance (meters), calories (kcal) and mean heart rate, for a pool swim the pool length (meters)
 * and the trips swum, and its main value (the one the workout is measured by) with that value's
 * goal (0 when the workout had none).
 */
public class SportSummary {
    public long startTime;
    public long endTime;
    public SportType sportType = SportType.Unknown;
    public long durationMs;
    public int distance;
    public float calorie;
    public int avgHeartRate;
    public float poolLength;
    public float tripCount;
    public SportDataType mainDataType = SportDataType.Duration;
    public float mainDataValue;
    public float target;
    /** The goal's kind and value as the newer page reads them: the main value's type and its goal. */
    public SportDataType metric = SportDataType.Duration;
    public float metricValue;
    /** Calories as the newer page reads them (kcal, as {@link #calorie}), and values Health Connect keeps none of here. */
    public float calories;
    public int steps;
    public float swimTrips;
    public float vo2Max;
    public float elevationUp;
    public float elevationDown;
    /** The workout's AI score; -1 for none. */
    public int aiScore = -1;
    /** The watch's extra values as a JSON object ({@link RecoveryInfo}, {@link SportSummaryItem#parse}); null for none. */
    public String extras;

    /** How much of the goal the main value reached, in percent (at most 100); 0 without a goal. */
    public float getPercent() {
        return target > 0 ? Math.min(100f, 100f * mainDataValue / target) : 0f;
    }
}
