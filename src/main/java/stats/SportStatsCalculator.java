package stats;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.health.common.data.pojo.HeartRateLevel;
import com.torsazo.wear.util.UnitsUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

import heartrate.HeartRatePoint;
import sportdata.PacePoint;
import sportdata.SpeedPoint;
import sportdata.SportStats;
import sportdata.StrideFreqPoint;
import sportdata.StridePoint;

/** Fills a workout page's statistics from the workout's samples. */
public final class SportStatsCalculator {

    private SportStatsCalculator() {
    }

    /** A speed (meters per second) in the page's unit: km/h, or mph with the app's imperial units. */
    public static float toPageSpeed(float metersPerSecond) {
        return AppSettings.isUnitMetric(CommonUtils.getAppContext())
                ? UnitsUtility.Speed.mPs2kmPh(metersPerSecond) : UnitsUtility.Speed.mPs2milePh(metersPerSecond);
    }

    /** The highest speed, in the page's unit; 0 without samples. */
    public static void calculateSpeed(List<SpeedPoint> points, SportStats stats) {
        float max = 0f;
        for (SpeedPoint point : points == null ? new ArrayList<SpeedPoint>() : points) {
            max = Math.max(max, point.speed);
        }
        stats.maxSpeed = toPageSpeed(max);
    }

    /**
     * The heart-rate statistics of {@link metrics.SportStatsCalculator#processHeartRate} for this
     * maximum heart rate, and the time spent in each zone: each sample counts until the next one,
     * in the zone it falls in (below warm-up it counts in none).
     */
    public static void calculateHeartRate(List<HeartRatePoint> points, int maxHeartRate, SportStats stats) {
        List<HeartRatePoint> sorted = metrics.SportStatsCalculator.processHeartRate(
                points == null ? new ArrayList<>() : points, 220 - maxHeartRate, stats);
        long[] zoneTimes = new long[HeartRateLevel.values().length];
        for (int i = 0; i + 1 < sorted.size(); i++) {
            int zone = -1;
            for (HeartRateLevel level : HeartRateLevel.values()) {
                if (sorted.get(i).heartRate >= HeartRateLevel.startHeartRateOf(level, maxHeartRate)) {
                    zone = level.ordinal();
                }
            }
            if (zone >= 0) {
                zoneTimes[zone] += sorted.get(i + 1).timeMillis - sorted.get(i).timeMillis;
            }
        }
        stats.warmUpTime = zoneTimes[HeartRateLevel.WARM_UP.ordinal()];
        stats.fatBurnTime = zoneTimes[HeartRateLevel.FAT_BURN.ordinal()];
        stats.aerobicTime = zoneTimes[HeartRateLevel.AEROBIC.ordinal()];
        stats.anaerobicTime = zoneTimes[HeartRateLevel.ANAEROBIC.ordinal()];
        stats.dangerousTime = zoneTimes[HeartRateLevel.DANGEROUS.ordinal()];
    }

    /** The mean and highest cadence (steps per minute). */
    public static void calculateStrideFreq(List<StrideFreqPoint> points, SportStats stats) {
        float[] meanAndMax = meanAndMax(points, point -> point.frequency);
        stats.avgStrideFreq = meanAndMax[0];
        stats.maxStrideFreq = meanAndMax[1];
    }

    /** The mean and longest stride (meters). */
    public static void calculateStride(List<StridePoint> points, SportStats stats) {
        float[] meanAndMax = meanAndMax(points, point -> point.stride);
        stats.avgStride = meanAndMax[0];
        stats.maxStride = meanAndMax[1];
    }

    /** The mean and the highest of the samples' values; 0 and 0 without samples. */
    private static <T> float[] meanAndMax(List<T> points, ToDoubleFunction<T> value) {
        float sum = 0f;
        float max = 0f;
        for (T point : points) {
            float v = (float) value.applyAsDouble(point);
            sum += v;
            max = Math.max(max, v);
        }
        return new float[] {points.isEmpty() ? 0f : sum / points.size(), max};
    }

    /** The fastest pace (in the unit {@link SportStats#fastestPaceSpeed} gives) and the slowest, the chart's limit. */
    public static void calculatePace(List<PacePoint> points, SportStats stats) {
        float fastest = 0f;
        float slowest = 0f;
        for (PacePoint point : points) {
            if (point.pace > 0 && (fastest == 0f || point.pace < fastest)) {
                fastest = point.pace;
            }
            slowest = Math.max(slowest, point.pace);
        }
        stats.fastestPaceSpeed = fastest * 1000f / 60f;
        stats.paceChartLimit = slowest;
    }
}
