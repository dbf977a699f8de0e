/*
 * While intercept is on and a detail view is set, the layout takes every touch stream away from
 * its children and replays each event on the detail view in that view's coordinates. Otherwise it
 * acts as a plain LinearLayout.
 */
package com.torsazo.health.connect.step.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The step detail's root: while the chart shows its value window (setIntercept(true)), touches
 * go to the chart instead of the pager under it.
 */
public class GestureLinearlayout extends LinearLayout {

    private View detailView;
    private boolean intercept;

    public GestureLinearlayout(Context context) {
        super(context);
    }

    public GestureLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailView(View view) {
        detailView = view;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (intercept && detailView != null) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (intercept && detailView != null) {
            // The event is copied so the caller's event keeps its coordinates, and the copy is
            // recycled after dispatch.
            MotionEvent local = MotionEvent.obtain(event);
            int[] own = new int[2];
            int[] target = new int[2];
            getLocationOnScreen(own);
            detailView.getLocationOnScreen(target);
            // The shift is the difference of the two screen origins: with this layout at x 0 and
            // the detail view at x 40, a touch at x 100 reaches the view at x 60.
            local.offsetLocation(own[0] - target[0], own[1] - target[1]);
            boolean handled = detailView.dispatchTouchEvent(local);
            local.recycle();
            return handled;
        }
        return super.onTouchEvent(event);
    }
}
