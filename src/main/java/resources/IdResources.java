/*
 * Gives view ids from R Java names identical to the resource names, in groups sharing a prefix:
 * calendar, stepDetail and weekPager, plus a lone swipeRefreshLayout. Values are copied once at
 * class initialisation, and no method reads or changes them.
 */
package resources;

/**
 * The app's view ids under the names the code reads (resource ids from R).
 */
public final class IdResources {

    /**
     * Private and the only constructor, so the class is never instantiated.
     */
    private IdResources() {
    }

    public static final int calendarDatePicker = R.id.calendarDatePicker;
    /**
     * Within each group, ordinal words tell views of the same kind apart, and the fields sort
     * alphabetically, so calendarFourthTextView comes before the plain calendarTextView.
     */
    public static final int calendarFourthTextView = R.id.calendarFourthTextView;
    public static final int calendarImageView = R.id.calendarImageView;
    public static final int calendarLinearLayout = R.id.calendarLinearLayout;
    public static final int calendarRelativeLayout = R.id.calendarRelativeLayout;
    public static final int calendarSecondDatePicker = R.id.calendarSecondDatePicker;
    public static final int calendarSecondImageView = R.id.calendarSecondImageView;
    public static final int calendarSecondLinearLayout = R.id.calendarSecondLinearLayout;
    public static final int calendarSecondRelativeLayout = R.id.calendarSecondRelativeLayout;
    public static final int calendarSecondTextView = R.id.calendarSecondTextView;
    /**
     * A third calendar date picker id, separate from calendarDatePicker and
     * calendarSecondDatePicker.
     */
    public static final int calendarShowWeeksDatePicker = R.id.calendarShowWeeksDatePicker;
    public static final int calendarTextView = R.id.calendarTextView;
    public static final int calendarThirdImageView = R.id.calendarThirdImageView;
    public static final int calendarThirdTextView = R.id.calendarThirdTextView;
    public static final int calendarViewPager = R.id.calendarViewPager;
    public static final int stepDetailButton = R.id.stepDetailButton;
    public static final int stepDetailFifthTextView = R.id.stepDetailFifthTextView;
    public static final int stepDetailFourthTextView = R.id.stepDetailFourthTextView;
    public static final int stepDetailGroup = R.id.stepDetailGroup;
    public static final int stepDetailImageView = R.id.stepDetailImageView;
    public static final int stepDetailSecondImageView = R.id.stepDetailSecondImageView;
    public static final int stepDetailSecondTextView = R.id.stepDetailSecondTextView;
    public static final int stepDetailTextView = R.id.stepDetailTextView;
    public static final int stepDetailThirdImageView = R.id.stepDetailThirdImageView;
    public static final int stepDetailThirdTextView = R.id.stepDetailThirdTextView;
    public static final int stepDetailView = R.id.stepDetailView;
    /**
     * Belongs to no prefix group; resources.Ids holds a separate refreshLayout id, which points at
     * a different resource.
     */
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int weekPagerDatePicker = R.id.weekPagerDatePicker;
    public static final int weekPagerImageView = R.id.weekPagerImageView;
    public static final int weekPagerRelativeLayout = R.id.weekPagerRelativeLayout;
    public static final int weekPagerTextView = R.id.weekPagerTextView;
    /**
     * The weekPager group parallels the calendar group with its own date picker, image, layout,
     * text and pager ids, each a distinct resource.
     */
    public static final int weekPagerViewPager = R.id.weekPagerViewPager;
}
