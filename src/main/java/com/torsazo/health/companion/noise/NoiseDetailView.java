/*
 * Draws the noise chart: a grid with a 0 to 120 scale to the right, x-axis labels for day, week or
 * month, one vertical round-capped bar per range from its lowest to highest level, and a dashed
 * line at the average. setData stores the data and date type (1 day, 2 week, 3 month) and runs
 * computeLayout, which also runs on size changes; it sets the chart bounds, slot width and label
 * positions, builds each range's path and adds one item per range to the inherited items list.
 * onDraw then draws grid and labels, the average line, and either the stored paths or a no-data
 * hint.
 */
package com.torsazo.health.companion.noise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.torsazo.health.companion.ui.TrendGraphView;

import java.util.Calendar;
import java.util.List;

import app.resources.ResColors;
import res.ResourceArrays;
import app.resources.ResourceIdsMain;
import res.DimenResources;

import vf.DateFormatUtils;

public class NoiseDetailView extends TrendGraphView {

    private float chartTop;
    private float chartBottom;
    private float chartLeft;
    private float chartRight;
    private float bottomPadding;

    /**
     * Labels from top to bottom in four equal steps; the scale maps 120 to chartTop and 0 to
     * chartBottom.
     */
    private int[] yAxisValues = new int[]{120, 90, 60, 30, 0};

    private String[] labels;
    private float[] labelPositions;

    private float labelOffset;
    private float textOffset;
    private float strokeOffset;
    private int dayCount;
    /**
     * Indexed by Calendar.MONTH; the February entry is rewritten to 28 or 29 each time a month
     * layout is computed.
     */
    private int[] daysPerMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    private Rect textBounds2 = new Rect();
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{4, 4}, 0);

    /**
     * -1 means no average line; onDraw draws it only when currentValueY is positive.
     */
    private float currentValueY = -1;
    private float currentValue = -1;
    /**
     * -1 until setData, in which case computeLayout sets only the chart bounds.
     */
    private int dateType2 = -1;

    /**
     * Date whose month decides the number of slots in month view.
     */
    private long dateMillis = -1;
    private float barWidth;
    private float padding2;


    private NoiseDayData noiseData;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NoiseDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoiseDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints2();
    }

    private void computeLayout() {
        float padding = getResources().getDimension(DimenResources.edgePaddingDim);
        bottomPadding = getResources().getDimension(DimenResources.bottomPaddingDim);

        // The top leaves ten paddings of room; the right edge is pulled in by bottomPadding so the
        // y labels drawn at chartRight plus textOffset fit.
        chartTop = padding * 10;
        chartBottom = getHeight() - bottomPadding;
        chartLeft = padding;
        chartRight = getWidth() - bottomPadding;

        if (dateType2 <= 0) {
            return;
        }

        // width of one bar slot
        float divideActual = 0;
        if (dateType2 == 1) {
            dayCount = 48;
            labels = getResources().getStringArray(ResourceArrays.dayPeriodLabels);
            padding2 = getResources().getDimensionPixelSize(DimenResources.labelPaddingDim);
            barWidth = getResources().getDimensionPixelSize(DimenResources.barWidthDim);
            // divide spaces the labels, divideActual the 48 slots, e.g. width 960 with padding2 24
            // gives (960 - 48) / 48 = 19 per slot.
            float divide = (chartRight - chartLeft - padding2 * 2) / labels.length;
            divideActual = (chartRight - chartLeft - padding2 * 2) / dayCount;
            labelPositions = new float[labels.length];
            for (int i = 0; i < labelPositions.length; ++i) {
                labelPositions[i] = chartLeft + padding2 + barWidth / 2 + i * divide;
            }
        } else if (dateType2 == 2) {
            padding2 = 0;
            barWidth = getResources().getDimensionPixelSize(DimenResources.weekBarWidthDim);
            dayCount = 7;
            labels = DateFormatUtils.getMondayFirstShortWeekdays();
            float divide = (chartRight - chartLeft) / labels.length;
            // The week has no side padding and 7 equal slots; labels start at each slot's left
            // edge and drawChart centres the text by adding half a slot.
            divideActual = (chartRight - chartLeft) / 7;
            labelPositions = new float[labels.length];
            for (int i = 0; i < labelPositions.length; ++i) {
                labelPositions[i] = chartLeft + i * divide;
            }
        } else if (dateType2 == 3) {
            padding2 = getResources().getDimensionPixelSize(DimenResources.labelPaddingDim);
            barWidth = getResources().getDimensionPixelSize(DimenResources.monthBarWidthDim);
            labels = getResources().getStringArray(ResourceArrays.monthDayLabels);
            if (dateMillis < 0) {
                dateMillis = System.currentTimeMillis();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMillis);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                daysPerMonth[1] = 29;
            } else {
                daysPerMonth[1] = 28;
            }

            dayCount = daysPerMonth[month];
            if (dayCount == 28) {
                labels[labels.length - 1] =
                        String.format(getResources().getString(ResourceIdsMain.monthDayFormat), 28);
            }
            // Month slots leave padding2 on both sides plus one barWidth, e.g. width 960, padding2
            // 24, bar 12 over 30 days gives (960 - 48 - 12) / 30 = 30 per day.
            divideActual = (chartRight - chartLeft - padding2 * 2 - barWidth) / dayCount;
            labelPositions = new float[labels.length];
            for (int i = 0; i < labelPositions.length; ++i) {

                // In a 28-day month the last label sits on the last day's bar and reads 28. The
                // other labels sit on the bars of every 7th day, from the first.
                if (i == labelPositions.length - 1 && dayCount == 28) {
                    labelPositions[i] = chartRight - padding2 - barWidth - divideActual / 2;
                } else {
                    // With chartLeft 0, padding2 24 and slot 30, labels land at 39, 249, 459, the
                    // centres of days 1, 8 and 15.
                    labelPositions[i] = chartLeft + padding2 + divideActual / 2 +
                            divideActual * 7.0F * i;
                }
            }
        }

        // Paths are rebuilt on every layout, so data set before the view is measured is laid out
        // again from onSizeChanged with the real size.
        if (noiseData != null) {
            List<NoiseDayData.NoiseRange> ranges = noiseData.ranges;
            // Each bar's thickness is barWidth, with round caps set in initPaints2.
            pathPaint.setStrokeWidth(barWidth);
            for (NoiseDayData.NoiseRange range : ranges) {
                Path path = new Path();
                float x = 0;
                if (dateType2 == 1) {
                    // x is the centre of slot index, e.g. day view with padding2 24 and slot 19,
                    // index 10 sits at 24 + 9.5 + 190 = 223.5 from chartLeft.
                    x = chartLeft + padding2 + divideActual / 2 + range.index * divideActual;
                } else if (dateType2 == 2) {
                    x = chartLeft + divideActual / 2 + range.index * divideActual;
                } else if (dateType2 == 3) {
                    x = chartLeft + padding2 + divideActual / 2 + range.index * divideActual;
                }
                float startY = chartTop;
                float endY = chartBottom;
                // Levels of 120 or more pin the bar top to chartTop; below that y is linear, e.g.
                // chartTop 100 and chartBottom 500 put 90 at 500 - 400 * 90 / 120 = 200.
                if (range.maxNoise < 120) {
                    startY = endY - (endY - chartTop) * range.maxNoise / 120;
                }
                // A negative minimum pins the bar bottom to chartBottom.
                if (range.minNoise < 0) {
                    endY = chartBottom;
                } else {
                    endY = chartBottom - (chartBottom - chartTop) * range.minNoise / 120;
                }
                path.moveTo(x, startY);
                path.lineTo(x, endY);
                range.path = path;
                // The item spans the whole slot, from half a slot left of x to half a slot right,
                // and carries the range's times and levels.
                items.add(createItemWithoutCount(x - divideActual / 2, x + divideActual / 2, startY, endY, range.startTime,
                        range.endTime, range.minNoise, range.maxNoise, chartTop, chartBottom));
            }
            currentValue = noiseData.summary.avgNoise;
            // Same scale as the bars but not clamped; an average of 0 lands on chartBottom, which
            // is positive, so the line is still drawn.
            currentValueY = chartBottom - (chartBottom - chartTop) * currentValue / 120;
        } else {
            // Resetting both makes onDraw skip the average line.
            currentValue = -1;
            currentValueY = -1;
        }
    }

    private void initPaints2() {
        textOffset = getResources().getDimensionPixelSize(DimenResources.textOffsetDim);
        labelOffset = getResources().getDimensionPixelSize(DimenResources.labelOffsetDim);
        strokeOffset = getResources().getDimensionPixelSize(DimenResources.strokeOffsetDim);
        final int strokeWidth = getResources().getDimensionPixelSize(DimenResources.strokeWidthDim);

        fillPaint.setColor(getResources().getColor(ResColors.primaryColor));
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setStrokeWidth(strokeWidth);

        textPaint2.setColor(getResources().getColor(ResColors.primaryColor));
        textPaint2.setTextAlign(Paint.Align.LEFT);
        textPaint2.setTextSize(getResources().getDimension(DimenResources.textSizeDim));
        textPaint2.setStyle(Paint.Style.FILL);

        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setColor(getResources().getColor(ResColors.barColor));

        // Bounds of a sample label (120 / 5 = "24") give the text height used to centre labels on
        // grid lines.
        String text = String.valueOf(yAxisValues[0] / 5);
        textPaint2.getTextBounds(text, 0, text.length(), textBounds2);
    }

    private void drawChart(Canvas canvas) {
        linePaint2.setColor(getResources().getColor(ResColors.primaryColor));
        linePaint2.setPathEffect(dashEffect);

        // Month view has no left dashed border, and its right border stops at chartBottom instead
        // of reaching half of bottomPadding below it.
        if (dateType2 != 3) {
            canvas.drawLine(chartLeft, chartTop, chartLeft,
                    chartBottom + bottomPadding / 2, linePaint2);
        }

        canvas.drawLine(chartRight, chartTop, chartRight, dateType2 == 3 ?
                chartBottom :
                chartBottom + bottomPadding / 2, linePaint2);

        /* draw y axis */
        textPaint2.setColor(getResources().getColor(ResColors.primaryColor));
        textPaint2.setTextAlign(Paint.Align.LEFT);
        // Four intervals for five labels, e.g. chartTop 100 and chartBottom 500 give lines at 100,
        // 200, 300, 400 and 500.
        float partition2 = (chartBottom - chartTop) / 4;

        for (int i = 0; i < yAxisValues.length; i++) {
            float yOffset = chartTop + i * partition2;
            float textYOffset2;
            // In month view the "0" label's baseline sits on the bottom line instead of being
            // centred on it.
            if (dateType2 == 3 && i == yAxisValues.length - 1) {
                textYOffset2 = yOffset;
            } else {
                textYOffset2 = yOffset + textBounds2.height() / 2;
            }
            canvas.drawLine(chartLeft, yOffset, chartRight, yOffset, fillPaint);
            canvas.drawText(String.valueOf(yAxisValues[i]), chartRight + textOffset, textYOffset2, textPaint2);

        }

        /* draw x axis*/
        if (labelPositions != null) {
            for (int i = 0; i < labelPositions.length; i++) {
                if (dateType2 == 1) {
                    if (i != 0) {
                        canvas.drawLine(labelPositions[i], chartTop, labelPositions[i], chartBottom + bottomPadding / 2, linePaint2);
                    }
                    canvas.drawText(labels[i], labelPositions[i] + textOffset,
                            chartBottom + labelOffset + textBounds2.height(), textPaint2);
                } else if (dateType2 == 2) {
                    // for week view, the xAxis extends from left to right
                    if (i != 0) {
                        canvas.drawLine(labelPositions[i], chartTop, labelPositions[i], chartBottom + bottomPadding / 2, linePaint2);
                    }
                    float itemWidth = (chartRight - chartLeft) / 7;
                    // CENTER stays set on textPaint2 after this loop; the y-axis pass and the
                    // average label both reset it to LEFT before drawing.
                    textPaint2.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(labels[i], labelPositions[i] + itemWidth / 2,
                            chartBottom + labelOffset + textBounds2.height(), textPaint2);
                } else if (dateType2 == 3) {
                    canvas.drawLine(labelPositions[i], chartTop, labelPositions[i], chartBottom + bottomPadding / 2, linePaint2);
                    canvas.drawText(labels[i], labelPositions[i] + textOffset,
                            chartBottom + labelOffset + textBounds2.height(), textPaint2);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /* draw chart*/
        drawChart(canvas);

        /* draw current value */
        if (currentValueY > 0) {
            linePaint2.setColor(getResources().getColor(ResColors.highlightColor));

            linePaint2.setPathEffect(dashEffect);

            canvas.drawLine(chartLeft, currentValueY, chartRight, currentValueY, linePaint2);

            textPaint2.setColor(getResources().getColor(ResColors.highlightColor));
            textPaint2.setTextAlign(Paint.Align.LEFT);

            float textYOffset = currentValueY + textBounds2.height() / 2;
            canvas.drawText(String.valueOf(Math.round(currentValue)), chartRight + textOffset, textYOffset, textPaint2);
        }

        /* draw data */
         if (noiseData!=null){
             for (NoiseDayData.NoiseRange range : noiseData.ranges) {
                 canvas.drawPath(range.path, pathPaint);
             }
         }else {
             textPaint2.setTextAlign(Paint.Align.CENTER);
             textPaint2.setColor(getResources().getColor(ResColors.emptyTextColor));
             // The hint is centred horizontally; its baseline is at half the chart height,
             // measured from the top of the view.
             canvas.drawText(getResources().getString(ResourceIdsMain.noDataHint), getWidth()/2, (chartBottom - chartTop)/2, textPaint2);
         }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds, slots and paths all depend on width and height, so they are rebuilt for the new
        // size.
        computeLayout();
    }

    public void setData(NoiseDayData data, int dateType) {
        this.noiseData = data;
        this.dateType2 = dateType;
        setCurrentDateType(dateType);
        // Without data the month length comes from the current date.
        dateMillis = data != null ? data.dateMillis : System.currentTimeMillis();
        computeLayout();
        invalidate();
    }
}
