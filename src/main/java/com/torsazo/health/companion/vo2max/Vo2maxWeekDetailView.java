/*
 * Renders a VO2 max trend chart over TrendGraphView, as a week of seven daily columns (view type
 * 2) or a month with one column per day (view type 3). setWeekData and onSizeChanged both call
 * computeLayout, which turns the view size, type and data into chart bounds, axis labels, a pixel
 * position and gap group on each point, and one entry per point in the inherited items list.
 * onDraw only reads that state: drawAxes paints the grid and labels, then points are joined by
 * solid lines between consecutive days, dashed lines across missing days, and gradient fills under
 * the solid segments. Without data a no-data message is drawn.
 */
package com.torsazo.health.companion.vo2max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.torsazo.health.companion.ui.TrendGraphView;
import com.torsazo.health.companion.vo2max.Vo2maxWeekData.DataPoint;
import app.resources.ResColors;
import resources.ResDimens;
import resources.ResourceIdsArrays;
import app.resources.ResourceIdsMain;
import vf.DateFormatUtils;

public class Vo2maxWeekDetailView extends TrendGraphView {
    private Vo2maxWeekData weekData;
    private Rect textBounds3 = new Rect();
    private int startColor;
    private int endColor;
    private int altStartColor;
    private int altEndColor;
    private float[] labelPositions;
    /**
     * Y-axis values from the top gridline to the bottom one; computeLayout fills them as multiples
     * of one step, e.g. [48, 32, 16, 0], and drawAxes prints one per gridline.
     */
    private int[] yLabelValues = new int[4];
    private String[] labels;
    /**
     * Layout mode: -1 until setWeekData runs, which computeLayout treats as nothing to lay out; 2
     * selects the week layout and 3 the month layout.
     */
    private int viewType = -1;
    private float yLabelOffset;
    private float chartTop;
    private float chartBottom;
    private float chartLeft;
    private float chartRight;
    private float tickLength;
    private float pointRadius;
    private float pointStrokeWidth;
    private float labelMarginTop;
    /**
     * Time whose year and month pick the month view's day count; a negative value means unset, and
     * computeLayout then uses the current time.
     */
    private long selectedTimeMillis = -1;
    private float innerPadding;
    /**
     * Days per month indexed by Calendar.MONTH (0 = January); the February entry is rewritten on
     * every month layout according to the leap-year rule.
     */
    private int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private int columnCount;

    /**
     * Short 4-on/4-off dash for the grid's vertical lines; dashEffect2 below uses 8/8 for the line
     * drawn across missing days.
     */
    private final DashPathEffect dashEffect = new DashPathEffect(new float[]{4, 4}, 0);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on each draw: first stroked as the solid line, then reset and rebuilt as each shaded
     * area under it.
     */
    private Path linePath2 = new Path();
    private Path dashedPath = new Path();
    private final DashPathEffect dashEffect2 = new DashPathEffect(new float[]{8, 8}, 0);

    public Vo2maxWeekDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Vo2maxWeekDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints3();
    }

    /**
     * Recomputes all geometry from the current size, view type and data, and must run after either
     * changes, because onDraw reads only the fields set here and each point's position.
     * chartBottom and chartRight are pulled in by the axis margin, which leaves room for the
     * x-labels drawn below the chart and the y-labels drawn to its right.
     */
    private void computeLayout() {

        float left = getResources().getDimension(ResDimens.chart_margin_start);
        tickLength = getResources().getDimension(ResDimens.chart_axis_margin);
        chartTop = getResources().getDimension(ResDimens.chart_margin_top);

        // A non-empty point list switches to the top margin set aside for charts with data.
        if (weekData != null) {
            List<DataPoint> dataPoints = weekData.points;
            if (dataPoints != null && dataPoints.size() > 0) {
                chartTop = getResources().getDimension(ResDimens.chart_margin_top_with_data);
            }
        }

        chartBottom = getHeight() - tickLength;
        chartLeft = left;
        chartRight = getWidth() - tickLength;
        // Items are rebuilt from scratch, so repeated layouts (each resize or new data) do not
        // stack duplicate entries.
        this.items.clear();

        if (this.viewType > 0) {
            float tickWidth = 0;

            // week view: one column per day
            if (this.viewType == 2) {
                innerPadding = 0;
                this.pointStrokeWidth = getResources().getDimensionPixelSize(ResDimens.chart_point_size);
                this.columnCount = 7;
                this.labels = DateFormatUtils.getMondayFirstShortWeekdays();
                float labelWidth = (chartRight - chartLeft) / labels.length;

                // Column width, equal to labelWidth when seven weekday names are returned; e.g. a
                // 700 px wide chart gives 100 px per day.
                tickWidth = (chartRight - chartLeft) / 7.0F;

                this.labelPositions = new float[labels.length];

                int i = 0;
                while (i < labelPositions.length) {
                    // Labels sit at each column's left edge; drawAxes draws a divider there and
                    // shifts the text by half a column to centre it.
                    labelPositions[i] = chartLeft + (i * labelWidth);
                    i++;
                }
            // month view: one column per day of the month, labels every seven days
            } else if (this.viewType == 3) {
                // The month layout insets the columns by innerPadding on both sides and reserves
                // the point stroke width at the right end.
                this.innerPadding = getResources().getDimensionPixelSize(ResDimens.chart_month_padding);
                pointStrokeWidth = getResources().getDimensionPixelSize(ResDimens.chart_point_size);
                this.labels = getResources().getStringArray(ResourceIdsArrays.month_week_labels);

                // Falls back to the current time only when setWeekData has not set one.
                if (this.selectedTimeMillis < 0) {
                    selectedTimeMillis = System.currentTimeMillis();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedTimeMillis);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);

                // Gregorian leap-year rule: 2024 and 2000 give 29 days, while 1900 and 2023 give
                // 28.
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    daysInMonth[1] = 29;
                } else {
                    daysInMonth[1] = 28;
                }
                columnCount = daysInMonth[month];
                // With 28 days no column exists for day 29, so the last label's text is replaced
                // by the day-of-month string formatted with 28, and the loop below places it on
                // the last column.
                if (columnCount == 28) {
                    labels[labels.length - 1] = String.format(getResources().getString(ResourceIdsMain.day_of_month_label), 28);
                }
                // Column width, e.g. 640 px wide, 10 px padding, a 6 px stroke and 31 days give
                // (640 - 20 - 6) / 31 ≈ 19.8 px.
                tickWidth = (chartRight - chartLeft - (innerPadding * 2) - pointStrokeWidth) / (float) daysInMonth[month];

                int i = 0;
                labelPositions = new float[labels.length];
                while (i < labelPositions.length) {
                    if (i == labelPositions.length - 1 && columnCount == 28) {
                        // Equals the centre of column index 27 (day 28): chartLeft + innerPadding
                        // + 27.5 * tickWidth, since the 28 columns span exactly 28 * tickWidth.
                        labelPositions[i] = (chartRight - innerPadding) - pointStrokeWidth - tickWidth / 2;
                    } else {
                        // Label i marks the centre of column 7i, i.e. days 1, 8, 15 and so on.
                        labelPositions[i] = chartLeft + innerPadding + (tickWidth / 2) + (tickWidth * 7) * i;
                    }
                    i++;
                }
            }

            if (this.weekData != null) {
                List<DataPoint> dataPoints = weekData.points;
                if (dataPoints.size() > 0) {
                    // Step chosen so that the top label, 3 * step, always exceeds maxValue:
                    // maxValue 45 gives step 16 and a top of 48, and maxValue 0 gives step 1. This
                    // requires stats to be set whenever points exist.
                    int tickValue = (((this.weekData.stats.maxValue - 0) / 3) + 1);
                    int i2 = 0;
                    while (true) {
                        if (i2 >= this.yLabelValues.length) {
                            break;
                        }
                        // Fills from top to bottom: index 0 gets 3 * step and the last index gets
                        // 0.
                        this.yLabelValues[i2] = (((this.yLabelValues.length - 1) - i2) * tickValue);

                        i2++;
                    }

                    // Each point is compared with its predecessor in list order, starting from the
                    // first point, which opens group 1.
                    int lastDayIndex = dataPoints.get(0).dayIndex;
                    int currentGroup = 1;

                    dataPoints.get(0).group = currentGroup;

                    for (DataPoint point : dataPoints) {
                        float xPos = 0;
                        if (viewType == 2) {
                            // Centre of the day's column: with 100 px columns, dayIndex 2 lands
                            // 250 px right of chartLeft.
                            xPos = (chartLeft + (tickWidth / 2) + (tickWidth * point.dayIndex));
                        } else if (viewType == 3) {
                            xPos = chartLeft + (this.innerPadding) + (tickWidth / 2) + (tickWidth * point.dayIndex);
                        }

                        float chartHeight = chartBottom - chartTop;

                        // Scales the value against the top label: with a 300 px tall chart and a
                        // top of 48, a value of 45 sits 281.25 px above chartBottom.
                        float yPos = chartBottom - (chartHeight * point.vo2max / ((this.yLabelValues.length - 1) * tickValue));

                        // a gap of more than one day starts a new group
                        if (point.dayIndex - lastDayIndex > 1) {
                            // E.g. dayIndex 0, 1, 3, 4 gives groups 1, 1, 2, 2.
                            currentGroup++;
                            point.group = currentGroup;
                        } else {
                            point.group = currentGroup;
                        }

                        point.position = new PointF(xPos, yPos);

                        // Each item spans the full column width and runs from the top of the point
                        // marker down to half a stroke above chartBottom.
                        float itemLeft = xPos - (tickWidth / 2);
                        float itemRight = xPos + (tickWidth / 2);
                        float itemTop = (yPos - (pointStrokeWidth / 2));
                        float itemBottom = chartBottom - (this.pointStrokeWidth / 2);
                        long startTime = point.startTime;
                        long endTime = point.endTime;
                        // One item per point, in list order, carrying its time range and value
                        // along with the chart's vertical bounds.
                        this.items.add(createItemWithoutCount(itemLeft, itemRight, itemTop, itemBottom, startTime, endTime, 0.0F, point.vo2max, this.chartTop, this.chartBottom));
                        // The next point's gap is measured from this one.
                        lastDayIndex = point.dayIndex;

                    }
                }
            } else {
                // Fixed scale shown when no data is set.
                this.yLabelValues = new int[]{60, 40, 20, 0};
            }
        }
    }

    /**
     * The month view uses its own gradient colours; with CLAMP, anything beyond the gradient line
     * keeps the end colours.
     */
    private LinearGradient createGradient(float x1, float y1, float x2, float y2) {
        int startColor = this.startColor;
        int endColor = this.endColor;

        if (this.viewType == 3) {
            startColor = this.altStartColor;
            endColor = this.altEndColor;
        }
        return new LinearGradient(x1, y1, x2, y2, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * Loads colours, sizes and paint styles once at construction; onDraw and drawAxes still reset
     * some colours, alignments and effects on each draw.
     */
    private void initPaints3() {
        startColor = ContextCompat.getColor(getContext(), ResColors.vo2max_week_gradient_start);
        endColor = ContextCompat.getColor(getContext(), ResColors.vo2max_week_gradient_end);
        altStartColor = ContextCompat.getColor(getContext(), ResColors.vo2max_month_gradient_start);
        altEndColor = ContextCompat.getColor(getContext(), ResColors.vo2max_month_gradient_end);
        yLabelOffset = getResources().getDimensionPixelSize(ResDimens.chart_label_offset);
        labelMarginTop = getResources().getDimensionPixelSize(ResDimens.chart_label_margin_top);
        pointRadius = getResources().getDimensionPixelSize(ResDimens.chart_point_radius);
        int gridStrokeWidth = getResources().getDimensionPixelSize(ResDimens.chart_grid_width);

        fillPaint.setColor(ContextCompat.getColor(getContext(), ResColors.chart_grid));
        fillPaint.setStrokeWidth(gridStrokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridStrokeWidth);

        textPaint3.setColor(ContextCompat.getColor(getContext(), ResColors.chart_grid));
        textPaint3.setTextAlign(Paint.Align.LEFT);
        textPaint3.setTextSize(getResources().getDimension(ResDimens.chart_text_size));
        textPaint3.setStyle(Paint.Style.FILL);

        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(ContextCompat.getColor(getContext(), ResColors.chart_point));

        linePaint3.setStyle(Paint.Style.STROKE);
        linePaint3.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_week_line));
        linePaint3.setStrokeWidth(getResources().getDimensionPixelSize(ResDimens.chart_line_width));

        dashedLinePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint.setPathEffect(this.dashEffect2);
        dashedLinePaint.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_week_line));
        dashedLinePaint.setStrokeWidth(getResources().getDimensionPixelSize(ResDimens.chart_line_width));

        pointFillPaint.setStrokeCap(Paint.Cap.ROUND);
        pointFillPaint.setStyle(Paint.Style.FILL);

        // Measures a two-digit sample string so that textBounds3.height() can centre labels on
        // gridlines and space the labels below the chart.
        String maxValueStr = String.valueOf(24);
        textPaint3.getTextBounds(maxValueStr, 0, maxValueStr.length(), this.textBounds3);
    }

    /**
     * Draws the frame, the two inner gridlines, the y-labels at the right, and the column dividers
     * and x-labels for the current view type. Colour and alignment are reset here because the
     * no-data branch and the week labels change textPaint3.
     */
    private void drawAxes(Canvas canvas) {
        gridPaint.setColor(ContextCompat.getColor(getContext(), ResColors.chart_grid));
        gridPaint.setPathEffect(this.dashEffect);

        // draw horizontal lines
        canvas.drawLine(chartLeft, chartTop, chartRight, chartTop, fillPaint);
        canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, fillPaint);
        // draw vertical lines
        if (viewType != 3) {
            // Outside the month view the left edge is drawn dashed and extends half the axis
            // margin below the chart as a tick.
            canvas.drawLine(chartLeft, chartTop, chartLeft, chartBottom + (tickLength / 2), gridPaint);
        }
        if (viewType != 3) {
            canvas.drawLine(chartRight, chartTop, chartRight, chartBottom + (tickLength / 2), gridPaint);
        } else {
            canvas.drawLine(chartRight, chartTop, chartRight, chartBottom, gridPaint);
        }

        textPaint3.setColor(ContextCompat.getColor(getContext(), ResColors.chart_grid));
        textPaint3.setTextAlign(Paint.Align.LEFT);
        // Three equal bands, so the four y-labels fall on the top line, the two inner lines and
        // the bottom line.
        float ySectionHeight = (chartBottom - chartTop) / 3;

        for (int i = 1; i < 3; i++) {
            canvas.drawLine(chartLeft, chartTop + (i * ySectionHeight), chartRight, chartTop + (i * ySectionHeight), fillPaint);
        }

        int i2 = 0;
        while (true) {
            if (i2 >= this.yLabelValues.length) {
                break;
            }

            // Drawing the top label with its baseline half the text height below the top line
            // centres it on that line.
            if (i2 == 0) {
                canvas.drawText(
                        String.valueOf(this.yLabelValues[i2]),
                        chartRight + yLabelOffset,
                        chartTop + textBounds3.height() / 2.0F,
                        textPaint3);
            }

            // In the month view the bottom label sits with its baseline on the bottom line instead
            // of being centred on it.
            if (viewType == 3 && i2 == (yLabelValues.length - 1)) {
                canvas.drawText(
                        String.valueOf(this.yLabelValues[i2]),
                        chartRight + yLabelOffset,
                        chartTop + (i2 * ySectionHeight),
                        textPaint3);
            } else if (i2 != 0) {
                canvas.drawText(
                        String.valueOf(this.yLabelValues[i2]),
                        chartRight + yLabelOffset,
                        chartTop + i2 * ySectionHeight + textBounds3.height() / 2.0F,
                        textPaint3);
            }
            i2++;
        }

        if (this.labelPositions != null) {
            int i3 = 0;
            while (true) {
                if (i3 >= this.labelPositions.length) {
                    break;
                }

                if (this.viewType == 2) {
                    // Column 0's divider would coincide with the left edge, so it is skipped.
                    if (i3 != 0) {
                        canvas.drawLine(
                                this.labelPositions[i3],
                                chartTop,
                                this.labelPositions[i3],
                                (chartBottom + (tickLength / 2)),
                                gridPaint);

                    }
                    // Half a column past the label's left-edge position is the column centre,
                    // where the centred text goes.
                    float sectionWidth = (chartRight - chartLeft) / 7.0f;

                    this.textPaint3.setTextAlign(Paint.Align.CENTER);

                    canvas.drawText(
                            this.labels[i3],
                            (this.labelPositions[i3] + (sectionWidth / 2)),
                            (chartBottom + labelMarginTop + this.textBounds3.height()),
                            this.textPaint3);

                } else if (viewType == 3) {
                    // Month dividers mark the starts of the weeks and extend below the chart like
                    // ticks; each label is drawn left-aligned just to the right of its divider.
                    canvas.drawLine(
                            this.labelPositions[i3],
                            chartTop,
                            this.labelPositions[i3],
                            (chartBottom + (tickLength / 2)),
                            gridPaint);
                    canvas.drawText(
                            this.labels[i3],
                            (labelPositions[i3] + yLabelOffset),
                            (chartBottom + labelMarginTop + this.textBounds3.height()),
                            this.textPaint3);
                }
                i3++;
            }
        }
    }

    /**
     * Requires computeLayout to have run with the current data, so that every point has a
     * position.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawAxes(canvas);

        if (this.weekData != null) {
            int size = weekData.points.size();
            List<DataPoint> dataPoints = this.weekData.points;

            if (size > 0) {

                // Colours are set on each draw from the view type, because the same paints serve
                // both layouts.
                pointPaint.setStrokeWidth(this.pointStrokeWidth);
                pointPaint.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_point));

                if (viewType == 3) {
                    linePaint3.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_month_line));
                    dashedLinePaint.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_month_line));
                } else {
                    linePaint3.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_week_line));
                    dashedLinePaint.setColor(ContextCompat.getColor(getContext(), ResColors.vo2max_week_line));
                }

                // Both paths and the line paint are reset because the previous draw left the paint
                // in FILL style with a gradient shader.
                linePath2.reset();
                dashedPath.reset();
                linePaint3.setStyle(Paint.Style.STROKE);
                linePaint3.setShader(null);
                // One Start/End pair per solid segment, collected here and filled after the lines
                // are stroked.
                List<Map<String, PointF>> groupEndpoints = new ArrayList<>();

                int i = 0;
                while (i < dataPoints.size()) {
                    if (i == 0) {
                        final DataPoint point = dataPoints.get(0);
                        linePath2.moveTo(point.position.x, point.position.y);
                        dashedPath.moveTo(point.position.x, point.position.y);
                        canvas.drawPoint(point.position.x, point.position.y, pointPaint);
                    } else {
                        final DataPoint prev = dataPoints.get(i - 1);
                        final DataPoint currentPoint = dataPoints.get(i);

                        // gaps between days are drawn dashed, consecutive days solid with a filled area
                        if (currentPoint.dayIndex - prev.dayIndex > 1) {
                            // Across a gap the dashed path draws to the point while the solid path
                            // only moves, so the gap appears dashed rather than solid.
                            dashedPath.lineTo(currentPoint.position.x, currentPoint.position.y);
                            linePath2.moveTo(currentPoint.position.x, currentPoint.position.y);

                        } else {
                            // Between consecutive days the roles swap: the dashed path only moves
                            // and the solid path draws, and the segment's two ends are recorded
                            // for shading.
                            dashedPath.moveTo(currentPoint.position.x, currentPoint.position.y);
                            linePath2.lineTo(currentPoint.position.x, currentPoint.position.y);
                            Map<String, PointF> highlightMap = new HashMap<>(2);

                            PointF prevPos = prev.position;

                            highlightMap.put("Start", new PointF(prevPos.x, prevPos.y));

                            highlightMap.put("End", new PointF(currentPoint.position.x, currentPoint.position.y));

                            groupEndpoints.add(highlightMap);
                        }

                        canvas.drawPoint(currentPoint.position.x, currentPoint.position.y, pointPaint);
                    }
                    i++;
                }

                // The lines are stroked before linePath2 is reused for the fills below.
                canvas.drawPath(linePath2, linePaint3);
                canvas.drawPath(dashedPath, dashedLinePaint);
                linePaint3.setStyle(Paint.Style.FILL);

                for (Map<String, PointF> item : groupEndpoints) {
                    linePath2.reset();
                    // Each fill is a quadrilateral from the segment, raised by 2 px, down to
                    // chartBottom; e.g. a segment from (100, 50) to (200, 80) fills (100, 48),
                    // (200, 78), (200, bottom) and (100, bottom).
                    linePath2.moveTo(Objects.requireNonNull(item.get("Start")).x,
                            Objects.requireNonNull(item.get("Start")).y - 2);
                    linePath2.lineTo(Objects.requireNonNull(item.get("End")).x,
                            Objects.requireNonNull(item.get("End")).y - 2);
                    linePath2.lineTo(Objects.requireNonNull(item.get("End")).x, chartBottom);
                    linePath2.lineTo(Objects.requireNonNull(item.get("Start")).x, chartBottom);
                    linePath2.close();
                    // The gradient runs diagonally from the segment's start x at chartTop to its
                    // end x at chartBottom, so each segment gets its own colour ramp.
                    linePaint3.setShader(
                            createGradient(Objects.requireNonNull(item.get("Start")).x, chartTop,
                                    Objects.requireNonNull(item.get("End")).x, chartBottom));
                    canvas.drawPath(linePath2, linePaint3);

                }
            }
        } else {
            // Without data only the axes and this message are drawn; drawAxes restores the text
            // colour on the next draw.
            this.textPaint3.setTextAlign(Paint.Align.CENTER);
            this.textPaint3.setColor(ContextCompat.getColor(getContext(), ResColors.chart_empty_text));
            canvas.drawText(
                    getResources().getString(ResourceIdsMain.no_data),
                    getWidth() / 2.0f,
                    (chartBottom - chartTop) / 2.0f, this.textPaint3);
        }
    }

    /**
     * Positions depend on width and height, so the layout is rerun whenever the size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout();
    }

    /**
     * timeCategory is both stored as the view type and passed to the parent; null data shows the
     * empty chart for the current time.
     */
    public void setWeekData(Vo2maxWeekData data, int timeCategory) {
        this.weekData = data;
        this.viewType = timeCategory;
        setCurrentDateType(timeCategory);
        selectedTimeMillis = data != null ? data.timestamp : System.currentTimeMillis();
        // Layout runs before invalidate so that the next onDraw sees positions for the new points;
        // if the view has no size yet, onSizeChanged lays it out again.
        computeLayout();
        invalidate();
    }
}
