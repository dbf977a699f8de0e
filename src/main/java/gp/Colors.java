package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's colours under the names the code reads (resource ids from R).
 */
public final class Colors {

    private Colors() {
    }

    public static final int e = R.color.step_detail_axis;
    public static final int g = R.color.step_detail_primary;
    public static final int h = R.color.step_detail_goal;
    public static final int i = R.color.step_detail_muted;
    public static final int j = R.color.step_detail_secondary;
}
