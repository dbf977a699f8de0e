/*
 * A self-reposting runnable moves the lit dot on a fixed delay. Attaching starts the loop, and
 * detaching removes the pending run, which ends it.
 */
package com.torsazo.setup.wiew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots in a row that light up one after the other while the view is shown.
 */
public class LoadingDotView extends View {

    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // With three dots the index runs 0, 1, 2, 0. Each dot in turn is drawn fully opaque,
            // and the others at alpha 90.
            current = (current + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public LoadingDotView(Context context) {
        this(context, null);
    }

    public LoadingDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (float) getWidth() / DOTS;
        // The radius is a quarter of the smaller of cell width and height: a 300 by 40 view has
        // cells of 100, so the radius is 10.
        float radius = Math.min(cellWidth, getHeight()) / 4;
        for (int i = 0; i < DOTS; i++) {
            paint.setAlpha(i == current ? 255 : 90);
            canvas.drawCircle(cellWidth * i + cellWidth / 2, getHeight() / 2f, radius, paint);
        }
    }
}
