package res;

import com.torsazo.companion.R;

/**
 * The step chart's colours under the names the code reads (resource ids from R).
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int chartPrimary = R.color.step_chart_primary;
    public static final int chartSecondary = R.color.step_chart_secondary;
    public static final int connectLine = R.color.step_chart_connect_line;
    public static final int secondValueText = R.color.step_chart_second_value_text;
    public static final int valueText = R.color.step_chart_value_text;
    public static final int windowBackground = R.color.step_chart_window_background;
}
