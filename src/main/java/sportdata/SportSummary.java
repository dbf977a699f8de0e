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

    /** How much of the goal the main value reached, in percent (at most 100); 0 without a goal. */
    public float getPercent() {
        return target > 0 ? Math.min(100f, 100f * mainDataValue / target) : 0f;
    }
}
