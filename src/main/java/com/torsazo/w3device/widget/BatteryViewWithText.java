/*
 * Draws a small battery icon followed by a percentage label: an outlined body, a fill whose width
 * follows the level, an optional charging bolt, a terminal nub on the right, and the text. All
 * sizes are fixed dp or sp values converted to whole pixels when the fields initialize. setLevel
 * stores the level, charging flag and label, re-measures the text width and invalidates. onDraw
 * draws the body first, because the fill, terminal and label positions are all computed from
 * bodyRect. onMeasure fits body, terminal and text unless given an exact size.
 */
package com.torsazo.w3device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.color.MaterialColors;

/**
 * 绘制带文字的电池电量
 *
 */
public class BatteryViewWithText extends View {
    /**
     * Level that maps to a full fill; the fill width is fillMaxWidth * level / 100.
     */
    private static final float MAX_DP = 100.0f;

    // -8747119 = 0xFF7A8791
    private final int outlineColor = -8747119;
    /**
     * Left offset of the body, also reused as its corner radius in drawBody.
     */
    private final int bodyLeft = dpToPx(2);
    private final int strokeWidth = dpToPx(1.5f);
    private final int bodyWidth = dpToPx(23);
    private final int bodyHeight = dpToPx(12);

    // -4340277 = 0xFFBDC5CB
    private final int fillColor = -4340277;
    /**
     * Fill size leaves the 2 dp inset on each side inside the 23 by 12 dp body: 23 - 2*2 = 19 and
     * 12 - 2*2 = 8.
     */
    private final int fillMaxWidth = dpToPx(19);
    private final int fillHeight = dpToPx(8);
    private final int fillRadius = dpToPx(1);
    private final int inset = dpToPx(2);

    // -13421773 = 0xFF333333
    private final int boltColor = -13421773;

    private final int terminalWidth = dpToPx(2);
    private final int terminalHeight = dpToPx(5);

    // -8747119 = 0xFF7A8791
    private final int terminalColor = -8747119;
    private final int terminalRadius = dpToPx(1);

    /**
     * Given in sp, so the label follows the user's font scale.
     */
    private final int textSize = spToPx(13);

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boltPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint terminalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bodyRect = new RectF();
    private final RectF fillRect = new RectF();
    private final RectF terminalRect = new RectF();
    private final RectF boltRect = new RectF();
    private final Rect textBounds = new Rect();

    private boolean charging;
    private int level;
    private String label;
    private float textWidth;
    private final Path boltPath = new Path();


    public BatteryViewWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        level = 100;
        initPaints();
    }

    private void initPaints() {
        // Ensures onDraw is called for this view.
        setWillNotDraw(false);
        outlinePaint.setColor(outlineColor);
        outlinePaint.setDither(true);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setDither(true);

        boltPaint.setColor(boltColor);
        boltPaint.setStyle(Paint.Style.FILL);

        terminalPaint.setColor(terminalColor);
        terminalPaint.setDither(true);
        terminalPaint.setStyle(Paint.Style.FILL);

        // Label colour follows the theme's textColorPrimary, falling back to opaque black when the
        // attribute cannot be resolved.
        textPaint.setColor(MaterialColors.getColor(this, android.R.attr.textColorPrimary, 0xFF000000));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // Runs after textPaint gets its size so the cached textWidth matches the drawn text. It
        // starts in the empty state: level 0 and the dashed label.
        setLevel(100, false, true);
    }

    private void drawBody(Canvas canvas) {
        // Centres the body vertically; the later draw steps read bodyRect, so this must run first.
        final float top = canvas.getHeight() / 2.0f - bodyHeight / 2.0f;
        bodyRect.set(bodyLeft, top, bodyLeft + bodyWidth, top + bodyHeight);
        canvas.drawRoundRect(bodyRect, bodyLeft, bodyLeft, outlinePaint);
    }

    private void drawFill(Canvas canvas) {
        // Example at density 2: fillMaxWidth is 38 px, so level 50 gives 38 / 100 * 50 = 19 px.
        final float fillWidth = fillMaxWidth / MAX_DP * level;
        float fillLeft = bodyRect.left + inset;
        float fillTop = bodyRect.top + inset;
        fillRect.set(fillLeft, fillTop, fillLeft + fillWidth, fillTop + fillHeight);
        canvas.drawRoundRect(fillRect, fillRadius, fillRadius, fillPaint);

        if (charging) {
            canvas.save();
            // The bolt box is the body shrunk by 10 px on each side and 8 px top and bottom, in
            // raw pixels rather than dp.
            boltRect.set(bodyRect.left + 10.0f, bodyRect.top + 8.0f, bodyRect.right - 10.0f, bodyRect.bottom - 8.0f);
            // The six points trace a zigzag: left edge at mid-height, up to the top 3 px right of
            // centre, back to mid-height, out to the right edge, down to the bottom 3 px left of
            // centre, then back to mid-height.
            boltPath.moveTo(boltRect.left, (boltRect.bottom + boltRect.top) / 2.0f);
            boltPath.lineTo((boltRect.left + boltRect.right) / 2.0f + 3.0f, boltRect.top);
            boltPath.lineTo((boltRect.left + boltRect.right) / 2.0f + 3.0f, (boltRect.bottom + boltRect.top) / 2.0f);
            boltPath.lineTo(boltRect.right, (boltRect.bottom + boltRect.top) / 2.0f);
            boltPath.lineTo((boltRect.left + boltRect.right) / 2.0f - 3.0f, boltRect.bottom);
            boltPath.lineTo((boltRect.left + boltRect.right) / 2.0f - 3.0f, (boltRect.bottom + boltRect.top) / 2.0f);
            boltPath.close();
            canvas.drawPath(boltPath, boltPaint);
        }
    }

    private void drawTerminal(Canvas canvas) {
        // Centres the terminal on the body's vertical midpoint and sets it flush against the
        // body's right edge.
        final float centerY2 = bodyRect.height() / 2.0f;
        final float t = centerY2 - terminalHeight / 2.0f + bodyRect.top;
        terminalRect.set(bodyRect.right, t, bodyRect.right + terminalWidth, t + terminalHeight);
        canvas.drawRoundRect(terminalRect, terminalRadius, terminalRadius, terminalPaint);
    }

    private void drawLabel(Canvas canvas) {
        // Starts 6 dp right of the body, leaving 4 dp between the 2 dp terminal and the text.
        final float left = bodyRect.right + dpToPx(6);
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // exactCenterY of the glyph bounds is measured from the baseline, so subtracting it puts
        // the text's visual centre on the canvas midline.
        final float y = canvas.getHeight() / 2.0f - textBounds.exactCenterY();
        canvas.drawText(label, left, y, textPaint);
    }

    /**
     * When empty is true the level argument is ignored. Example: setLevel(42, true, false) gives
     * the label 42% with the bolt drawn.
     */
    public void setLevel(int level, final boolean charging, boolean empty) {
        if (empty) {
            this.level = 0;
            label = "——%";
        } else {
            this.level = level;
            label = level + "%";
        }
        this.charging = charging;
        // Cached for onMeasure. It is recomputed on every call because the label width changes,
        // for example between 5% and 100%.
        textWidth = textPaint.measureText(label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBody(canvas);
        drawFill(canvas);
        drawTerminal(canvas);
        drawLabel(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 横向占用宽度为 电池主体宽度 + 金属节点宽度 + padding + 文字宽度
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // At density 2 the width is 46 + 4 + textWidth + 20 px.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // EXACTLY keeps the parent's size; AT_MOST and UNSPECIFIED take this content width,
            // truncated to int after adding the float text width.
            width = (int) (bodyWidth + terminalWidth + textWidth) + dpToPx(10);
        }
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // Fixed content height of 18 dp, which leaves room around the 12 dp body.
            height = dpToPx(18);
        }

        setMeasuredDimension(width, height);
    }

    // 转换dp成px(数值, 像素).....
    protected int dpToPx(float dp) {
        // The cast truncates toward zero, so 1.5 dp at density 1 gives a 1 px stroke.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    protected int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, this.getResources().getDisplayMetrics());
    }
}
