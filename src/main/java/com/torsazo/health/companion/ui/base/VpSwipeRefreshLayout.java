/*
 * Each gesture is followed from its down event. Its moves decide whether the drag belongs to the
 * pager. Once a drag is judged horizontal, the layout stops intercepting until the gesture ends.
 * Until then, every event still goes to the refresh layout's own interception.
 */
package com.torsazo.health.companion.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout around a ViewPager: a mainly horizontal drag is left to the pager instead
 * of starting a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean draggingPager;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                draggingPager = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning false for every later move keeps the gesture with the pager, even if
                // it turns vertical afterwards.
                if (draggingPager) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Horizontal needs both slop and dominance: with a slop of 16, dx 20 and dy 10
                // hand the drag to the pager, while dx 20 and dy 25 leave it to the refresh
                // layout.
                if (dx > touchSlop && dx > dy) {
                    draggingPager = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingPager = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
