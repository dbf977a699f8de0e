package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's colours under the names the code reads (resource ids from R).
 */
public final class Colors {

    private Colors() {
    }

    public static final int axis = R.color.step_detail_axis;
    public static final int primary = R.color.step_detail_primary;
    public static final int goal = R.color.step_detail_goal;
    public static final int muted = R.color.step_detail_muted;
    public static final int secondary = R.color.step_detail_secondary;
}
