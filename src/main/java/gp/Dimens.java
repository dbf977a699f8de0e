package gp;

import com.torsazo.companion.R;

/**
 * The step detail chart's sizes under the names the code reads (resource ids from R).
 */
public final class Dimens {

    private Dimens() {
    }

    public static final int h = R.dimen.step_detail_point_size;
    public static final int i = R.dimen.step_detail_stroke_width;
    public static final int k = R.dimen.step_detail_label_gap;
    public static final int l = R.dimen.step_detail_label_offset;
    public static final int m = R.dimen.step_detail_point_slot;
    public static final int n = R.dimen.step_detail_side_padding;
    public static final int o = R.dimen.step_detail_edge_padding;
    public static final int p = R.dimen.step_detail_tick_length;
    public static final int q = R.dimen.step_detail_text_size;
    public static final int r = R.dimen.step_detail_bar_width;
}
