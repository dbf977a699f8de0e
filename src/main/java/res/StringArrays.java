package res;

import com.torsazo.companion.R;

/**
 * The step detail's comparison choices per tab under the names the code reads (resource ids from R).
 */
public final class StringArrays {

    private StringArrays() {
    }

    public static final int dayLabels = R.array.step_compare_day;
    public static final int monthLabels = R.array.step_compare_month;
    public static final int weekLabels = R.array.step_compare_week;
}
