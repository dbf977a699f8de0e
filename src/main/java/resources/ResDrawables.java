package resources;

/**
 * The trend charts' icons under the names the code reads (resource ids from R).
 */
public final class ResDrawables {

    private ResDrawables() {
    }

    public static final int trendUpIcon = R.drawable.ic_trend_up;
    public static final int trendDownIcon = R.drawable.ic_trend_down;
    public static final int levelHighIcon = R.drawable.ic_level_high;
    public static final int levelLowIcon = R.drawable.ic_level_low;
}
