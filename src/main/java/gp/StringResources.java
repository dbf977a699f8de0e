package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's texts under the names the code reads (resource ids from R).
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int daySuffix = R.string.step_detail_day_suffix;
    public static final int dayNumber = R.string.step_detail_day_number;
    public static final int hourSuffix = R.string.step_detail_hour_suffix;
}
