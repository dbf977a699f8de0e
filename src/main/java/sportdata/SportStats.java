package sportdata;

import java.util.ArrayList;
import java.util.List;

/**
 * What a workout page works out from the workout's samples: the heart-rate chart's zone bounds
 * (the first and last heart rate of each zone), the highest and lowest heart rate, how many samples
 * fell below the fat-burn zone and how many in the anaerobic zone or above, and the mean speed in
 * the page's unit (km/h or mph).
 */
public class SportStats {
    public List<Integer> chartLowerBound = new ArrayList<>();
    public List<Integer> chartUpperBound = new ArrayList<>();
    public int maxHeartRate;
    public int minHeartRate;
    public int lowZoneCount;
    public int highZoneCount;
    public float avgSpeed;
    /** The highest speed, in the page's unit (km/h or mph). */
    public float maxSpeed;
    /** Time spent in each heart-rate zone (ms). */
    public long warmUpTime;
    public long fatBurnTime;
    public long aerobicTime;
    public long anaerobicTime;
    public long dangerousTime;
    public float avgStrideFreq;
    public float maxStrideFreq;
    public float avgStride;
    public float maxStride;
    /** The fastest pace in minutes per kilometer times 1000 / 60 (the page scales it by 60 / 1000). */
    public float fastestPaceSpeed;
    /** The slowest pace the pace chart shows (minutes per kilometer). */
    public float paceChartLimit;
}
