/*
 * Gives dimension resource ids from R Java names for three chart families: trend values, the
 * heart-rate chart's grid and line, and the vo2max chart. Each field is a resource id, so sizes
 * must be resolved to pixels through Resources before drawing.
 */
package resources;

/**
 * The trend and heart-rate charts' dimensions under the names the code reads (resource ids from R).
 */
public final class ResDimens {

    private ResDimens() {
    }

    public static final int strokeWidth = R.dimen.trend_stroke_width;
    public static final int valueTextSize = R.dimen.trend_value_text_size;
    public static final int numberTextSize = R.dimen.trend_number_text_size;
    public static final int titleTextSize = R.dimen.trend_title_text_size;
    public static final int unitTextSize = R.dimen.trend_unit_text_size;
    /**
     * iconSize and labelTextSize point at unprefixed resource names, unlike their trend_
     * neighbours, so renaming the trend_ resources leaves them alone.
     */
    public static final int iconSize = R.dimen.iconSize;
    public static final int topOffset = R.dimen.trend_top_offset;
    public static final int padding = R.dimen.trend_padding;
    public static final int cornerRadius = R.dimen.trend_corner_radius;
    public static final int chartHeight = R.dimen.trend_chart_height;
    public static final int minDetailWidth = R.dimen.trend_min_detail_width;
    public static final int footerHeight = R.dimen.trend_footer_height;
    public static final int labelTextSize = R.dimen.labelTextSize;
    /**
     * These heart-rate fields drop the chart prefix in Java, so lineWidth must not be confused
     * with chart_line_width below, which is the vo2max line.
     */
    public static final int gridStep = R.dimen.heart_rate_chart_grid_step;
    public static final int lineWidth = R.dimen.heart_rate_chart_line_width;
    /**
     * From here on the fields keep snake_case names once the vo2max_ prefix is dropped;
     * chart_margin_top and chart_margin_top_with_data are two separate sizes.
     */
    public static final int chart_axis_margin = R.dimen.vo2max_chart_axis_margin;
    public static final int chart_grid_width = R.dimen.vo2max_chart_grid_width;
    public static final int chart_label_margin_top = R.dimen.vo2max_chart_label_margin_top;
    public static final int chart_label_offset = R.dimen.vo2max_chart_label_offset;
    public static final int chart_line_width = R.dimen.vo2max_chart_line_width;
    public static final int chart_margin_start = R.dimen.vo2max_chart_margin_start;
    public static final int chart_margin_top = R.dimen.vo2max_chart_margin_top;
    public static final int chart_margin_top_with_data = R.dimen.vo2max_chart_margin_top_with_data;
    public static final int chart_month_padding = R.dimen.vo2max_chart_month_padding;
    public static final int chart_point_radius = R.dimen.vo2max_chart_point_radius;
    public static final int chart_point_size = R.dimen.vo2max_chart_point_size;
    public static final int chart_text_size = R.dimen.vo2max_chart_text_size;
}
