/*
 * Holds only int resource ids, not pixel sizes: each one has to be resolved through the app's
 * Resources to get a real dimension for drawing.
 */
package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's sizes under the names the code reads (resource ids from R).
 */
public final class Dimens {

    /**
     * Only static ids live here, so the class is never instantiated.
     */
    private Dimens() {
    }

    public static final int pointSize = R.dimen.step_detail_point_size;
    public static final int strokeWidth = R.dimen.step_detail_stroke_width;
    public static final int labelGap = R.dimen.step_detail_label_gap;
    public static final int labelOffset = R.dimen.step_detail_label_offset;
    public static final int pointSlot = R.dimen.step_detail_point_slot;
    public static final int sidePadding = R.dimen.step_detail_side_padding;
    public static final int edgePadding = R.dimen.step_detail_edge_padding;
    public static final int tickLength = R.dimen.step_detail_tick_length;
    public static final int textSize = R.dimen.step_detail_text_size;
    public static final int barWidth = R.dimen.step_detail_bar_width;
}
