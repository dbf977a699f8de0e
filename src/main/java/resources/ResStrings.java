package resources;

/**
 * The heart-rate chart's texts under the names the code reads (resource ids from R).
 */
public final class ResStrings {

    private ResStrings() {
    }

    public static final int topZone = R.string.heart_rate_zone_top;
    public static final int highZone = R.string.heart_rate_zone_high;
    public static final int midHighZone = R.string.heart_rate_zone_mid_high;
    public static final int midZone = R.string.heart_rate_zone_mid;
    public static final int lowMidZone = R.string.heart_rate_zone_low_mid;
    public static final int lowZone = R.string.heart_rate_zone_low;
    public static final int minutesFormat = R.string.heart_rate_minutes_format;
    public static final int heartRateUnit = R.string.trend_range_unit;
}
