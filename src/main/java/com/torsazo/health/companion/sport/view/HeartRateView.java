/*
 * Draws a workout heart-rate line chart. setData stores the samples and derives the scale, then
 * updateGradient rebuilds the curve path, the vertical zone gradient and the bubble colour. onDraw
 * paints the curve, a value bubble at the selected sample, and the grid with its time ticks, value
 * lines and zone labels. Vertical positions count upward from a shared baseline that sits above
 * the time labels, measured in grid steps, with the start of the dangerous zone nine steps up.
 * onMeasure fixes the height from the grid step, and onSizeChanged rebuilds the geometry once the
 * width is known.
 */
package com.torsazo.health.companion.sport.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torsazo.health.common.data.pojo.HeartRateLevel;

import java.util.ArrayList;
import java.util.List;

import heartrate.HeartRatePoint;

import app.resources.ResColors;
import resources.ResDimens;
import resources.ResStrings;

import sport.ui.HeartRateColors;
import sport.ui.TextLabel;
import sport.ui.SportViewUtils;
import sport.ui.ColorInterpolator;

public class HeartRateView extends View {

    private static final int COLOR_BLUE = 0xff0000ff;
    /**
     * Used both as the sample minute value whose formatted width sizes the time labels and as the
     * exclusive upper bound of the value-line loop, so the last line drawn is step 9.
     */
    private static final int GRID_DIVISION = 10;
    private static final int GRID_WIDTH = 3;
    /**
     * The plot is this many grid steps tall; drawGrid also derives its first value line (12 - 8 =
     * 4) and its skipped line (12 - 5 = 7) from it.
     */
    private static final int GRID_HEIGHT = 12;
    private static final int TOTAL_HEIGHT_DELTA = 20;
    private static final int ADJUST_MARKER_TEXT_OFFSET = 5;
    /**
     * Height and half-width of the triangular pointer between a sample and its value bubble.
     */
    private static final int SAMPLE_RADIUS = 10;
    /**
     * Alpha values are out of 255, so 153 is 60% opacity and 128 is half.
     */
    private static final int SPECIAL_LINE_ALPHA = 153;
    private static final int NORMAL_LINE_ALPHA = 60;
    private static final int TRANSPARENCY = 128;
    private static final int BACKGROUND_DELTA = 10;

    private List<HeartRatePoint> ppgHeartRates;

    private int plotWidth;
    private int plotHeight;
    /**
     * Start of the dangerous zone for the current age; the curve maps this value to nine grid
     * steps above the baseline.
     */
    private int startHeartRate;

    /**
     * Replaced by the grid-step dimension in loadResources.
     */
    private int gridStep = 30;

    private LinearGradient gradient;
    /**
     * Starts true so that onSizeChanged before the first setData skips buildCurve, which would
     * otherwise read a null sample list.
     */
    private boolean isEmpty = true;
    private boolean drawGradient = true;

    private int[] gradientColors;

    private final Paint fatBurnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint aerobicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path markerPath = new Path();
    private final Path curvePath = new Path();

    private int currentValue;
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path gridPath = new Path();

    /**
     * Screen coordinates of each sample, rebuilt by buildCurve.
     */
    private final List<PointF> points = new ArrayList<>();
    /**
     * The loop in buildCurve overwrites this with the last sample whose rate equals currentValue;
     * if no sample matches, it keeps the index passed to setData.
     */
    private int selectedIndex;
    private float selectedX;
    private float selectedY;
    private int currentColor;

    private List<Integer> levelsA;
    private List<Integer> levelsB;

    private String lowLabel;
    private String lowMidLabel;
    private String midLabel;
    private String midHighLabel;
    private String highLabel;
    private String topLabel;
    private String tickFormat;
    private String unit;

    private int textColor;
    private int labelTextSize;
    private int valueTextSize;
    private int labelHeight;
    private int paintStrokeWidth;
    private int lineStrokeWidth;
    private int alertColor;
    private int age;

    private int intervalMinutes;

    private final Rect textBounds = new Rect();
    private RectF markerRect = new RectF();

    /**
     * Places the bubble above the sample: its lower edge is SAMPLE_RADIUS above the point and it
     * is 2h tall. It is shifted left so the text centres on the point, then clamped to the view.
     * For example, with text 60 wide and 20 high, h is 15; in a 500 px view maxLeft is 410, so a
     * sample at x = 20 gives -25 and clamps to 0, and one at x = 480 gives 435 and clamps to 410.
     */
    private void drawValueBubble(Canvas canvas) {

        valuePaint.setColor(currentColor);
        String text = Math.round(currentValue) + " " + unit;

        valuePaint.getTextBounds(text, 0, text.length(), textBounds);
        int textHeight = textBounds.height();
        int textWidth = textBounds.width();
        int h = textHeight / 2 + ADJUST_MARKER_TEXT_OFFSET;
        int selectedX = (int) this.selectedX;
        int selectedY = (int) this.selectedY;

        int left = 0;

        // Leftmost position that still keeps the bubble's full width, textWidth + 2h, inside the
        // view.
        int maxLeft = getWidth() - h * 2 - textWidth;
        int newLeft = selectedX - textWidth / 2 - h;
        if (newLeft >= left) {
            if (newLeft > maxLeft) {
                left = maxLeft;
            } else {
                left = newLeft;
            }
        }
        // Screen y grows downward, so top is the bubble's lower edge and bottom lies 2h above it.
        int top = selectedY - SAMPLE_RADIUS;
        int bottom = top - 2 * h;

        markerPath.reset();
        // The pointer triangle runs from the sample up to both ends of a 2 * SAMPLE_RADIUS base
        // along the bubble's lower edge, and the rounded box is added to the same path so both
        // fill in one draw.
        markerPath.moveTo(selectedX, selectedY);
        markerPath.lineTo(selectedX - SAMPLE_RADIUS, top);
        markerPath.lineTo(selectedX + SAMPLE_RADIUS, top);
        markerPath.lineTo(selectedX, selectedY);
        textBounds.set(left, bottom, left + textWidth + 2 * h, top);
        markerRect.set(textBounds);
        markerPath.addRoundRect(markerRect, h, h, Path.Direction.CCW);
        markerPath.close();

        canvas.drawPath(markerPath, valuePaint);

        valuePaint.setColor(textColor);
        // Subtracting half of descent + ascent centres the glyphs vertically on the bubble's
        // middle, h above its lower edge.
        float textY = this.selectedY
                - SAMPLE_RADIUS - h
                - (valuePaint.descent() + valuePaint.ascent()) / 2.0f;
        canvas.drawText(text, left + h, textY, valuePaint);
    }

    /**
     * Each delta is in half grid steps above the baseline; for example, with a 30 px step the high
     * label sits 17 * 30 / 2 = 255 px up.
     */
    private void drawZoneLabels(Canvas canvas) {
        int topDelta = 19;
        int firstLineDelta = 17;
        int secondLineDelta = 14;
        int thirdLineDelta = 11;
        int fourthLineDelta = 9;
        int lastLineDelta = 3;
        int middleLineDelta = 13;

        int left = getPaddingLeft();
        float textOffset = (labelPaint.descent() + labelPaint.ascent()) / 2.0f;
        // 底部为时间标签预留空间
        float bottom = getPaddingTop() + plotHeight - labelHeight - 10;

        float top = bottom - topDelta * gridStep / 2.0f;
        // The top label is drawn before the colour reset below, so it keeps whatever colour
        // labelPaint last had; after drawGrid's loop, that is the alert colour of the step-9 line.
        canvas.drawText(topLabel, left, top - textOffset, labelPaint);
        // Restores the label colour and alpha; drawGrid draws the axis and time labels with this
        // paint on the next frame.
        labelPaint.setColor(textColor);
        labelPaint.setAlpha(TRANSPARENCY);

        float highLine = bottom - firstLineDelta * gridStep / 2.0f;
        canvas.drawText(highLabel, left, highLine - textOffset, labelPaint);

        float midHighLine = bottom - secondLineDelta * gridStep / 2.0f;
        canvas.drawText(midHighLabel, left, midHighLine - textOffset, labelPaint);

        float midLine = bottom - thirdLineDelta * gridStep / 2.0f;
        canvas.drawText(midLabel, left, midLine - textOffset, labelPaint);

        float lowMidLine = bottom - fourthLineDelta * gridStep / 2.0f;
        canvas.drawText(lowMidLabel, left, lowMidLine - textOffset, labelPaint);

        float lowLine = bottom - lastLineDelta * gridStep / 2.0f;
        canvas.drawText(lowLabel, left, lowLine - textOffset, labelPaint);

        // The label's vertical position is step 6.5 above the baseline; isEmpty is passed through
        // to the shared label helper.
        TextLabel.drawLabel(canvas, isEmpty, left + getWidth() / 2.0f,
                bottom - middleLineDelta * gridStep / 2.0f, true);
    }

    private void drawGrid(Canvas canvas) {
        // The width of a formatted 10-minute label serves as the width of every time label when it
        // is right-aligned or centred.
        String text = String.format(tickFormat, GRID_DIVISION);
        gridPaint.setColor(textColor);
        gridPaint.setAlpha(NORMAL_LINE_ALPHA);
        labelPaint.getTextBounds(text, 0, text.length(), textBounds);
        int timeLabelWidth = textBounds.width();

        int left = getPaddingLeft();

        // 底部为时间标签预留空间
        int bottom = getPaddingTop() + plotHeight - labelHeight - 10;
        float timeLabelY = bottom + labelHeight / 2.0f
                + ADJUST_MARKER_TEXT_OFFSET - (labelPaint.descent() + labelPaint.ascent()) / 2.0f;
        // The axis and its tick dots use labelPaint, so they take the label colour and half alpha.
        canvas.drawLine(left, bottom, left + plotWidth, bottom, labelPaint);

        // Four ticks (i = 0..3) split the width into three intervals. The first label is
        // left-aligned, the last is right-aligned so it stays inside the plot, and the middle ones
        // are centred on their tick.
        for (int i = 0; i <= GRID_WIDTH; i++) {
            String timeLabel = String.format(tickFormat, i * intervalMinutes);
            canvas.drawCircle(left + plotWidth * i * 1.0f / GRID_WIDTH, bottom, 5, labelPaint);
            if (i == 0) {
                canvas.drawText(timeLabel, left, timeLabelY, labelPaint);
            } else if (i == GRID_WIDTH) {
                canvas.drawText(timeLabel, left + plotWidth - timeLabelWidth, timeLabelY, labelPaint);
            } else {
                canvas.drawText(timeLabel, left + plotWidth * i * 1.0f / GRID_WIDTH - timeLabelWidth / 2.0f, timeLabelY, labelPaint);
            }
        }

        String maxValueText = String.valueOf(startHeartRate);
        labelPaint.getTextBounds(maxValueText, 0, maxValueText.length(), textBounds);
        int maxLabelWidth = textBounds.width();
        int maxLabelHeight = textBounds.height();

        // An unlabelled line two grid steps above the baseline.
        float topLintY = bottom - 2 * gridStep;
        gridPath.reset();
        gridPath.moveTo(left, topLintY);
        // Dashed lines stop short of the right edge by the value label's width plus
        // BACKGROUND_DELTA, leaving room for the labels drawn there.
        gridPath.lineTo(left + plotWidth - BACKGROUND_DELTA - maxLabelWidth, topLintY);
        gridPaint.setColor(COLOR_BLUE);
        canvas.drawPath(gridPath, gridPaint);
        gridPaint.setColor(Color.GRAY);
        // Draws value lines at steps 4, 5, 6, 8 and 9, each labelled startHeartRate * i / 9 with
        // integer division; for example, 180 gives 80 at step 4 and 180 at step 9.
        for (int i = GRID_HEIGHT - 8; i < GRID_DIVISION; i++) {
            if (i == GRID_HEIGHT - 5) {
                continue;
            }

            String maxValue = String.valueOf(startHeartRate * i / 9);

            // The step-9 line, at startHeartRate, switches both paints to the alert colour;
            // drawGrid resets gridPaint on the next frame, and drawZoneLabels resets labelPaint.
            if (i == GRID_DIVISION - 1) {
                gridPaint.setColor(alertColor);
                gridPaint.setAlpha(SPECIAL_LINE_ALPHA);
                labelPaint.setColor(alertColor);
            }
            float linePosition = bottom - i * gridStep;
            // Adding half the label height to the line's y places the text's baseline so the
            // digits sit roughly centred on the line.
            canvas.drawText(maxValue, left + plotWidth - maxLabelWidth,
                    maxLabelHeight / 2.0f + linePosition, labelPaint);
            gridPath.reset();
            gridPath.moveTo(left, linePosition);
            gridPath.lineTo(left + plotWidth - BACKGROUND_DELTA - maxLabelWidth, linePosition);
            canvas.drawPath(gridPath, gridPaint);
        }
        drawZoneLabels(canvas);
    }

    /**
     * Needs plotWidth, plotHeight, labelHeight, startHeartRate and intervalMinutes to be current,
     * so it runs only through updateGradient after setData or a size change.
     */
    private void buildCurve() {

        points.clear();
        int left = getPaddingLeft();

        int lastTime = ppgHeartRates.size();
        // The plot width spans three intervals; for example, 10-minute intervals give 1,800,000 ms
        // across the full width.
        long gridTime = intervalMinutes * 3 * DateUtils.MINUTE_IN_MILLIS;
        float columnStart = getPaddingTop();

        // 底部为时间标签预留空间
        float bottom = columnStart + plotHeight - labelHeight - 10.0f;

        for (int i = 0; i < lastTime; i++) {

            HeartRatePoint point = ppgHeartRates.get(i);
            float p = point.heartRate;
            // x is the sample's time as a fraction of that span. y rises nine grid steps per
            // startHeartRate; for example, with a 30 px step and a start of 180, a rate of 90 sits
            // 90 * 30 * 9 / 180 = 135 px above the baseline.
            PointF value = new PointF(left + point.timeMillis * plotWidth * 1.0f / gridTime,
                    bottom - p * gridStep * 9.0f / startHeartRate);

            if (point.heartRate == currentValue) {
                selectedIndex = i;
                selectedX = value.x;
                selectedY = value.y;
            }
            points.add(value);
        }

        curvePath.reset();
        // With zero or one sample the path stays empty after the reset.
        if (lastTime > 1) {

            PointF lastPoint = null;

            for (int i = 0; i < lastTime; i++) {

                PointF currentPoint = points.get(i);

                if (i == 0) {
                    curvePath.moveTo(currentPoint.x, currentPoint.y);
                } else {

                    // The curve passes through midpoints between consecutive samples and uses each
                    // sample as a quadratic control point, which smooths the line. For samples A,
                    // B, C it becomes moveTo A, lineTo mid(A,B), quadTo(B, mid(B,C)), then lineTo
                    // C.
                    float nextX = (lastPoint.x + currentPoint.x) / 2;
                    float nextY = (lastPoint.y + currentPoint.y) / 2;

                    if (i == 1) {
                        curvePath.lineTo(nextX, nextY);
                    } else if (i == selectedIndex) {
                        curvePath.lineTo(currentPoint.x, currentPoint.y);
                    } else {
                        curvePath.quadTo(lastPoint.x, lastPoint.y, nextX, nextY);
                    }
                }
                lastPoint = currentPoint;
            }
            // 补上最后一个点
            curvePath.lineTo(lastPoint.x, lastPoint.y);
        }
    }

    /**
     * The gradient spans the plot from top to bottom, using colours ordered from dangerous to
     * warm-up, so higher rates get the higher zones' colours.
     */
    private void updateGradient() {

        if (!isEmpty) {
            float[] pos = {0.083333336f, 0.28333333f, 0.48333335f, 0.5833333f, 1.0f};
            int left = getPaddingLeft();
            int top = getPaddingTop();
            gradient = new LinearGradient(left, top, left, top + plotHeight, gradientColors, pos,
                    Shader.TileMode.CLAMP);

            // Must run before the colour is sampled, because it sets selectedY.
            buildCurve();

            // Samples the gradient at the selected point's fractional height so the bubble matches
            // the line colour beneath it; for example, a point 1/4 of the way down falls between
            // the first and second stops. Before the first measure, plotHeight is 0 and this float
            // division does not throw; onSizeChanged rebuilds once the size is known.
            currentColor = ColorInterpolator.sampleGradient(gradientColors, pos, (selectedY - top) / plotHeight);
        }
    }

    private void initPaints(AttributeSet attrs, int defStyle) {

        // Loads resources first, because the paints below read textColor, the text sizes and the
        // stroke widths.
        loadResources();

        TextLabel.initLabel(getContext().getApplicationContext());

        fillPaint.setColor(getResources().getColor(ResColors.chartFill));
        fillPaint.setStyle(Style.FILL);

        fatBurnPaint.setColor(ContextCompat.getColor(getContext(),
                HeartRateLevel.getHeartRateColor(HeartRateLevel.FAT_BURN)));
        aerobicPaint.setColor(ContextCompat.getColor(getContext(),
                HeartRateLevel.getHeartRateColor(HeartRateLevel.AEROBIC)));


        valuePaint.setStrokeWidth(paintStrokeWidth);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setStyle(Style.FILL);

        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(textColor);
        labelPaint.setAlpha(TRANSPARENCY);
        labelPaint.setStyle(Style.FILL);

        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(textColor);
        linePaint.setStyle(Style.STROKE);

        gridPaint.setStrokeWidth(paintStrokeWidth);
        gridPaint.setColor(textColor);
        gridPaint.setAlpha(NORMAL_LINE_ALPHA);
        gridPaint.setStyle(Style.FILL_AND_STROKE);
        // Makes the grid lines dashed, in 4 px dashes with 4 px gaps.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{
                4.0f, 4.0f
        }, 0));

        // The five colours pair in order with the five stops in updateGradient.
        gradientColors = new int[]{
                ContextCompat.getColor(getContext(), HeartRateColors.heartRateColor(HeartRateLevel.DANGEROUS)),
                ContextCompat.getColor(getContext(), HeartRateColors.heartRateColor(HeartRateLevel.ANAEROBIC)),
                ContextCompat.getColor(getContext(), HeartRateColors.heartRateColor(HeartRateLevel.AEROBIC)),
                ContextCompat.getColor(getContext(), HeartRateColors.heartRateColor(HeartRateLevel.FAT_BURN)),
                ContextCompat.getColor(getContext(), HeartRateColors.heartRateColor(HeartRateLevel.WARM_UP)),
        };

    }

    private void updateStartHeartRate() {
        // The maximum rate comes from age, and the start of its dangerous zone becomes the chart's
        // nine-step reference.
        startHeartRate = HeartRateLevel.startHeartRateOf(HeartRateLevel.DANGEROUS, HeartRateLevel.maxHeartRateOf(age));
    }

    private void loadResources() {
        Resources res = getResources();

        lowLabel = res.getString(ResStrings.lowZone);
        lowMidLabel = res.getString(ResStrings.lowMidZone);
        midLabel = res.getString(ResStrings.midZone);
        midHighLabel = res.getString(ResStrings.midHighZone);
        highLabel = res.getString(ResStrings.highZone);
        topLabel = res.getString(ResStrings.topZone);

        textColor = res.getColor(ResColors.chartText);
        tickFormat = res.getString(ResStrings.minutesFormat);
        alertColor = res.getColor(ResColors.chartAlert);
        unit = res.getString(ResStrings.heartRateUnit);

        labelTextSize = res.getDimensionPixelSize(ResDimens.labelTextSize);
        valueTextSize = res.getDimensionPixelSize(ResDimens.valueTextSize);
        gridStep = res.getDimensionPixelSize(ResDimens.gridStep);
        paintStrokeWidth = res.getDimensionPixelSize(ResDimens.strokeWidth);
        lineStrokeWidth = res.getDimensionPixelSize(ResDimens.lineWidth);
    }

    public void setData(List<HeartRatePoint> points, int age, List<Integer> heartRateZoneA,
                        List<Integer> heartRateZoneB, int selectedIndex, int currentHeartRate,
                        int intervalMinutes) {

        // The order matters: startHeartRate and labelHeight must be set before updateGradient
        // rebuilds the curve, because both enter its y coordinates.
        this.age = age;
        isEmpty = SportViewUtils.isEmptyList(points);
        this.intervalMinutes = intervalMinutes;

        updateStartHeartRate();

        // When the list is empty, the previous samples stay stored but are never read, because
        // onDraw and updateGradient check isEmpty.
        if (!isEmpty) {
            this.ppgHeartRates = points;
            this.selectedIndex = selectedIndex;
            levelsA = heartRateZoneA;
            levelsB = heartRateZoneB;
            currentValue = currentHeartRate;
            String state = startHeartRate + unit;
            valuePaint.getTextBounds(state, 0, state.length(), textBounds);
        }

        // labelHeight is the height of a sample time label and sets how far the baseline sits
        // above the plot's bottom.
        String text = String.format(tickFormat, GRID_DIVISION);
        labelPaint.getTextBounds(text, 0, text.length(), textBounds);
        labelHeight = textBounds.height();

        updateGradient();

        invalidate();
    }

    /** Whether the line is drawn in the zones' gradient (the default) or in its plain colour. */
    public void setDrawGradient(boolean drawGradient) {
        this.drawGradient = drawGradient;
        invalidate();
    }

    /**
     * The newer workout page's form: the samples for this maximum heart rate (its zones), over the
     * workout's duration (ms) in three intervals of whole minutes, with the highest and lowest sample.
     */
    public void setData(int maxHeartRate, long durationMs, int highest, int lowest, List<HeartRatePoint> points,
                        boolean imperial) {
        // Builds lists of zone bounds, one entry per level in enum order.
        List<Integer> lower = new ArrayList<>();
        List<Integer> upper = new ArrayList<>();
        for (HeartRateLevel level : HeartRateLevel.values()) {
            lower.add(HeartRateLevel.startHeartRateOf(level, maxHeartRate));
            upper.add(HeartRateLevel.endHeartRateOf(level, maxHeartRate));
        }
        // Rounds the duration up to whole minutes before passing it to ceilDivThree; for example,
        // 1,500,000 ms becomes 25 minutes.
        setData(points, 220 - maxHeartRate, lower, upper, highest, lowest,
                SportViewUtils.ceilDivThree((int) Math.ceil(durationMs / 60000.0)));
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isEmpty) {
            // The shader is set on every frame so that a change from setDrawGradient applies
            // immediately; a null shader draws the line in plain textColor.
            linePaint.setShader(drawGradient ? gradient : null);
            canvas.drawPath(curvePath, linePaint);
            drawValueBubble(canvas);
        }
        // The grid is drawn last, so it lies over the curve and the bubble.
        drawGrid(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full width offered by the parent. The height ignores its spec and is always 12
        // grid steps plus TOTAL_HEIGHT_DELTA, for example 12 * 30 + 20 = 380 px, plus padding.
        plotWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        plotHeight = gridStep * GRID_HEIGHT + TOTAL_HEIGHT_DELTA;
        int height = plotHeight + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The curve's x positions and the gradient depend on the measured size, so they are
        // rebuilt here.
        updateGradient();
    }
}
