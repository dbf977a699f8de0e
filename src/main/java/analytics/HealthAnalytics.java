package analytics;

/** Events of the health pages, logged through the analytics stand-in. */
public final class HealthAnalytics {
    private HealthAnalytics() {
    }

    public static void report(String event) {
        Analytics.getInstance().onEvent("health_" + event);
    }
}
