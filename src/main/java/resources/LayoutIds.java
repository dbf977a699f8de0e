package resources;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int calendar = R.layout.calendar;
    public static final int stepDetail = R.layout.step_detail;
    public static final int weekPager = R.layout.week_pager;
}
