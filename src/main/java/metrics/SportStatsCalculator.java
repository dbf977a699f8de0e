package metrics;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.base.settings.AppSettings;
import com.torsazo.health.common.data.pojo.HeartRateLevel;
import com.torsazo.wear.util.UnitsUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import heartrate.HeartRatePoint;
import sportdata.SpeedPoint;
import sportdata.SportStats;

/** Works out a workout page's statistics from the workout's samples. */
public final class SportStatsCalculator {

    private SportStatsCalculator() {
    }

    /**
     * Puts the samples in time order and fills the stats: each zone's first and last heart rate
     * for the user's maximum heart rate at the age, the highest and lowest sample, and the
     * samples below the fat-burn zone and in the anaerobic zone or above.
     */
    public static List<HeartRatePoint> processHeartRate(List<HeartRatePoint> points, int age, SportStats stats) {
        List<HeartRatePoint> sorted = new ArrayList<>(points);
        Collections.sort(sorted, Comparator.comparingLong(point -> point.timeMillis));
        int maxHeartRate = HeartRateLevel.maxHeartRateOf(age);
        stats.chartLowerBound = new ArrayList<>();
        stats.chartUpperBound = new ArrayList<>();
        for (HeartRateLevel level : HeartRateLevel.values()) {
            stats.chartLowerBound.add(HeartRateLevel.startHeartRateOf(level, maxHeartRate));
            stats.chartUpperBound.add(HeartRateLevel.endHeartRateOf(level, maxHeartRate));
        }
        int fatBurn = HeartRateLevel.startHeartRateOf(HeartRateLevel.FAT_BURN, maxHeartRate);
        int anaerobic = HeartRateLevel.startHeartRateOf(HeartRateLevel.ANAEROBIC, maxHeartRate);
        stats.maxHeartRate = 0;
        stats.minHeartRate = sorted.isEmpty() ? 0 : Integer.MAX_VALUE;
        stats.lowZoneCount = 0;
        stats.highZoneCount = 0;
        for (HeartRatePoint point : sorted) {
            stats.maxHeartRate = Math.max(stats.maxHeartRate, point.heartRate);
            stats.minHeartRate = Math.min(stats.minHeartRate, point.heartRate);
            if (point.heartRate < fatBurn) {
                stats.lowZoneCount++;
            } else if (point.heartRate >= anaerobic) {
                stats.highZoneCount++;
            }
        }
        return sorted;
    }

    /** The mean of the speed samples, in km/h or, with the app's imperial units, mph; 0 without samples. */
    public static void computeAvgSpeed(List<SpeedPoint> points, SportStats stats) {
        float sum = 0f;
        int count = points == null ? 0 : points.size();
        for (int i = 0; i < count; i++) {
            sum += points.get(i).speed;
        }
        float mean = count > 0 ? sum / count : 0f;
        stats.avgSpeed = AppSettings.isUnitMetric(CommonUtils.getAppContext())
                ? UnitsUtility.Speed.mPs2kmPh(mean) : UnitsUtility.Speed.mPs2milePh(mean);
    }
}
