/*
 * Gives the noise chart's dimension resources Java names, each copied from the companion app's R;
 * every field name ends in Dim, while the resource behind it carries a noise_chart_ prefix
 * instead.
 */
package res;

import com.torsazo.companion.R;

/**
 * The noise chart's sizes under the names the code reads (resource ids from R).
 */
public final class DimenResources {

    private DimenResources() {
    }

    public static final int edgePaddingDim = R.dimen.noise_chart_edge_padding;
    public static final int bottomPaddingDim = R.dimen.noise_chart_bottom_padding;
    public static final int labelPaddingDim = R.dimen.noise_chart_label_padding;
    /**
     * The plain, week and month bar widths are three separate resources, so each can be tuned in
     * XML without touching the other two.
     */
    public static final int barWidthDim = R.dimen.noise_chart_bar_width;
    public static final int weekBarWidthDim = R.dimen.noise_chart_week_bar_width;
    public static final int monthBarWidthDim = R.dimen.noise_chart_month_bar_width;
    public static final int textOffsetDim = R.dimen.noise_chart_text_offset;
    public static final int labelOffsetDim = R.dimen.noise_chart_label_offset;
    public static final int strokeOffsetDim = R.dimen.noise_chart_stroke_offset;
    public static final int strokeWidthDim = R.dimen.noise_chart_stroke_width;
    public static final int textSizeDim = R.dimen.noise_chart_text_size;
}
