package res;

import com.torsazo.companion.R;

/**
 * The noise chart's axis labels under the names the code reads (resource ids from R).
 */
public final class ResourceArrays {

    private ResourceArrays() {
    }

    public static final int dayPeriodLabels = R.array.chart_day_period_labels;
    public static final int monthDayLabels = R.array.chart_month_day_labels;
}
