package sportdata;

import com.torsazo.health.common.data.pojo.SportType;

/**
 * One segment of a workout made of several sports (a HIIT): its sport, how many segments it
 * counts, and the distance (meters), duration (ms) and calories it took.
 */
public class SportSummaryItem {

    public final SportType sportType;
    public final int segmentCount;
    public final float distance;
    public final long duration;
    public final float calories;

    public SportSummaryItem(SportType sportType, int segmentCount, float distance, long duration, float calories) {
        this.sportType = sportType;
        this.segmentCount = segmentCount;
        this.distance = distance;
        this.duration = duration;
        this.calories = calories;
    }
}
