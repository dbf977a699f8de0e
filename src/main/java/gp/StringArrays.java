package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's axis labels under the names the code reads (resource ids from R).
 */
public final class StringArrays {

    private StringArrays() {
    }

    public static final int a = R.array.step_detail_hour_labels;
    public static final int b = R.array.step_detail_month_day_labels;
}
