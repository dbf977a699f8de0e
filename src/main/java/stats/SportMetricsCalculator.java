package stats;

import metrics.SummaryMetrics;
import sportdata.SportSummary;

/** A workout's mean pace and speed from its summary, as {@link SummaryMetrics} works them out. */
public final class SportMetricsCalculator {

    private SportMetricsCalculator() {
    }

    /** Minutes per kilometer; 0 without distance. */
    public static float averagePace(SportSummary summary) {
        return SummaryMetrics.pace(summary);
    }

    /** Meters per second; 0 without duration. */
    public static float averageSpeed(SportSummary summary) {
        return SummaryMetrics.speed(summary);
    }
}
