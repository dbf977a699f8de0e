/*
 * Gives the step chart's dimension resources Java names, each field copying an id from the
 * companion app's R so drawing code never spells out the longer step_chart_ resource names.
 */
package res;

import com.torsazo.companion.R;

/**
 * The step chart's sizes under the names the code reads (resource ids from R).
 */
public final class DimenRes {

    private DimenRes() {
    }

    /**
     * Each value is a resource id, not a size; callers must resolve it through Resources to get
     * pixels before using it in drawing.
     */
    public static final int chartLineWidth = R.dimen.step_chart_line_width;
    public static final int connectLineWidth = R.dimen.step_chart_connect_line_width;
    public static final int textPadding = R.dimen.step_chart_text_padding;
    public static final int textStrokeWidth = R.dimen.step_chart_text_stroke_width;
    public static final int timeTextSize = R.dimen.step_chart_time_text_size;
    public static final int topTouchHeight = R.dimen.step_chart_top_touch_height;
    public static final int valueTextSize = R.dimen.step_chart_value_text_size;
    public static final int windowCornerRadius = R.dimen.step_chart_window_corner_radius;
    public static final int windowMinWidth = R.dimen.step_chart_window_min_width;
}
