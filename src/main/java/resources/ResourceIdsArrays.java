package resources;

/**
 * The health charts' string arrays under the names the code reads (resource ids from R).
 */
public final class ResourceIdsArrays {

    private ResourceIdsArrays() {
    }

    public static final int month_week_labels = R.array.chart_month_day_labels;
}
