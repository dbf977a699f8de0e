/*
 * Draws one grey dot per page in a horizontal row and paints the current page's dot white.
 * setIndicatorCount sets how many dots there are. setViewPager reads the pager's page once and
 * then listens for page changes. Both change the highlighted dot and redraw.
 */
package com.torsazo.android.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a banner pager, one per page; the dot of the current page is filled white.
 */
public class DiscoveryPageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public DiscoveryPageIndicator(Context context) {
        this(context, null);
    }

    public DiscoveryPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the minimum height to 12 dp, which onMeasure uses as the default height.
        setMinimumHeight(Math.round(12 * getResources().getDisplayMetrics().density));
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Taking the position modulo count lets a pager with more pages than dots wrap around:
        // page 7 with 3 dots lights dot 1. Math.max keeps a count of 0 from dividing by zero, so
        // every position maps to 0.
        current = pager.getCurrentItem() % Math.max(count, 1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position % Math.max(count, 1);
                invalidate();
            }
        });
        invalidate();
    }

    /** As tall as its minimum height unless the layout asks for more: a row of dots. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height falls back to the 12 dp minimum under wrap_content. Width takes whatever the
        // parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 3 dp, and the centres of neighbouring dots are 4 radii apart.
        float radius = 3 * getResources().getDisplayMetrics().density;
        // start is the centre of the first dot. For 3 dots at density 1 in a 100 px view: (100 −
        // 11·3)/2 + 3 = 36.5, so the centres are at 36.5, 48.5 and 60.5.
        float start = (getWidth() - (count * 4 - 1) * radius) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * 4 * radius, getHeight() / 2f, radius, paint);
        }
    }
}
