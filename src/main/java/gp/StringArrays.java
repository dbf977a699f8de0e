package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's axis labels under the names the code reads (resource ids from R).
 */
public final class StringArrays {

    private StringArrays() {
    }

    public static final int hourLabels = R.array.step_detail_hour_labels;
    public static final int monthDayLabels = R.array.step_detail_month_day_labels;
}
