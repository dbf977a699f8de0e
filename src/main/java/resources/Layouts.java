package resources;

/**
 * The app's layouts under the names the code reads (resource ids from R).
 */
public final class Layouts {

    private Layouts() {
    }

    public static final int activityContainer = R.layout.activity_container;
    public static final int activityTitledContainer = R.layout.activity_titled_container;
    public static final int activityDetailCalendar = R.layout.activity_detail_calendar;
    public static final int itemCalendarMonth = R.layout.item_calendar_month;
}
