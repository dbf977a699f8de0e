/*
 * Copies resource ids from R into public static final int fields, so screens read them from one
 * holder. Each field bears exactly the name of its R entry, which is why camelCase and snake_case
 * names sit side by side. Most are colour ids, but the last eight are string ids.
 */
package app.resources;

import com.torsazo.companion.R;

/**
 * The app's colours under the names the code reads (resource ids from R).
 */
public final class ResColors {

    /**
     * The private constructor stops any instance from being made outside the class; callers read
     * only the static fields.
     */
    private ResColors() {
    }

    public static final int aerobic = R.color.aerobic;
    public static final int anaerobic = R.color.anaerobic;
    public static final int barColor = R.color.barColor;
    /**
     * Calories, distance, duration, steps and swim trips each have a GradientEnd colour and a
     * Target colour. targetGradientStart further down has no per-metric form, and
     * noTargetGradientEnd is a separate end colour.
     */
    public static final int calorieGradientEnd = R.color.calorieGradientEnd;
    public static final int calorieTarget = R.color.calorieTarget;
    public static final int chartAlert = R.color.chartAlert;
    public static final int chartFill = R.color.chartFill;
    public static final int chartText = R.color.chartText;
    /**
     * Some entries share a prefix but are distinct resources, such as chartText and
     * chart_empty_text, or chartFill and chart_grid. Each field points at its own R.color entry.
     */
    public static final int chart_empty_text = R.color.chart_empty_text;
    public static final int chart_grid = R.color.chart_grid;
    public static final int chart_point = R.color.chart_point;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorHigh = R.color.colorHigh;
    public static final int colorLow = R.color.colorLow;
    public static final int colorSecondary = R.color.colorSecondary;
    public static final int dangerous = R.color.dangerous;
    public static final int detailBackground = R.color.detailBackground;
    /**
     * There are two sets of first, second and third highlight colours: these detailInfo ones and
     * the info_*_highlight ones further down. Each is a separate R.color entry.
     */
    public static final int detailInfoFirstHighlight = R.color.detailInfoFirstHighlight;
    public static final int detailInfoSecondHighlight = R.color.detailInfoSecondHighlight;
    public static final int detailInfoThirdHighlight = R.color.detailInfoThirdHighlight;
    public static final int distanceGradientEnd = R.color.distanceGradientEnd;
    public static final int distanceTarget = R.color.distanceTarget;
    public static final int durationGradientEnd = R.color.durationGradientEnd;
    public static final int durationTarget = R.color.durationTarget;
    public static final int emptyTextColor = R.color.emptyTextColor;
    public static final int fatBurn = R.color.fatBurn;
    public static final int highLevel = R.color.highLevel;
    public static final int highlightColor = R.color.highlightColor;
    public static final int info_first_highlight = R.color.info_first_highlight;
    public static final int info_second_highlight = R.color.info_second_highlight;
    public static final int info_third_highlight = R.color.info_third_highlight;
    public static final int labelColor = R.color.labelColor;
    public static final int lowLevel = R.color.lowLevel;
    public static final int markerLine = R.color.markerLine;
    public static final int neutral = R.color.neutral;
    public static final int noTargetGradientEnd = R.color.noTargetGradientEnd;
    public static final int primaryColor = R.color.primaryColor;
    /**
     * The sport type text has a normal colour and a selected colour, kept as a pair.
     */
    public static final int sportTypeTextNormal = R.color.sportTypeTextNormal;
    public static final int sportTypeTextSelected = R.color.sportTypeTextSelected;
    public static final int stepsGradientEnd = R.color.stepsGradientEnd;
    public static final int stepsTarget = R.color.stepsTarget;
    public static final int swimTripsGradientEnd = R.color.swimTripsGradientEnd;
    public static final int swimTripsTarget = R.color.swimTripsTarget;
    public static final int targetGradientStart = R.color.targetGradientStart;
    public static final int textPrimary = R.color.textPrimary;
    public static final int toolbarBackground = R.color.toolbarBackground;
    public static final int trendDown = R.color.trendDown;
    public static final int trendUp = R.color.trendUp;
    /**
     * The VO2 max colours come as a month set and a week set. Each set has a gradient start, a
     * gradient end and a line colour, and there is a single point colour besides.
     */
    public static final int vo2max_month_gradient_end = R.color.vo2max_month_gradient_end;
    public static final int vo2max_month_gradient_start = R.color.vo2max_month_gradient_start;
    public static final int vo2max_month_line = R.color.vo2max_month_line;
    public static final int vo2max_point = R.color.vo2max_point;
    public static final int vo2max_week_gradient_end = R.color.vo2max_week_gradient_end;
    public static final int vo2max_week_gradient_start = R.color.vo2max_week_gradient_start;
    public static final int vo2max_week_line = R.color.vo2max_week_line;
    public static final int warmUp = R.color.warmUp;
    /**
     * From here on the values are R.string ids, not colours. Each pressure level (high, low,
     * medium, relax) has a plain text and an _oversea text. They must be resolved with getString
     * rather than a colour lookup.
     */
    public static final int pressure_high = R.string.pressure_high;
    public static final int pressure_high_oversea = R.string.pressure_high_oversea;
    public static final int pressure_low = R.string.pressure_low;
    public static final int pressure_low_oversea = R.string.pressure_low_oversea;
    public static final int pressure_medium = R.string.pressure_medium;
    public static final int pressure_medium_oversea = R.string.pressure_medium_oversea;
    public static final int pressure_relax = R.string.pressure_relax;
    public static final int pressure_relax_oversea = R.string.pressure_relax_oversea;
}
