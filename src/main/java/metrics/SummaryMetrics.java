package metrics;

import sportdata.SportSummary;

/** The rates of a workout worked out from its summary. */
public final class SummaryMetrics {

    private SummaryMetrics() {
    }

    /** Minutes per kilometer; 0 without distance. */
    public static float pace(SportSummary summary) {
        return summary.distance > 0 ? (summary.durationMs / 60000f) / (summary.distance / 1000f) : 0f;
    }

    /** Meters per second; 0 without duration. */
    public static float speed(SportSummary summary) {
        return summary.durationMs > 0 ? summary.distance / (summary.durationMs / 1000f) : 0f;
    }
}
