package resources;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class Ids {

    private Ids() {
    }

    public static final int back = R.id.back;
    public static final int calendar = R.id.calendar;
    public static final int close = R.id.close;
    public static final int container = R.id.container;
    public static final int currentMonth = R.id.currentMonth;
    public static final int datePicker = R.id.datePicker;
    public static final int footer = R.id.footer;
    public static final int icon = R.id.icon;
    public static final int pager = R.id.pager;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int title = R.id.title;
}
