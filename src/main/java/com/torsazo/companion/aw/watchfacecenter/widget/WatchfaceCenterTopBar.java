package com.torsazo.companion.aw.watchfacecenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * The top bar of the watch face screens: a back button at the start, with the theme's up arrow.
 */
public class WatchfaceCenterTopBar extends FrameLayout {

    private final ImageButton backButton;

    public WatchfaceCenterTopBar(Context context) {
        this(context, null);
    }

    public WatchfaceCenterTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WatchfaceCenterTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backButton = new ImageButton(context);
        TypedArray a = context.obtainStyledAttributes(new int[] {
                android.R.attr.homeAsUpIndicator, android.R.attr.selectableItemBackgroundBorderless});
        backButton.setImageDrawable(a.getDrawable(0));
        backButton.setBackground(a.getDrawable(1));
        a.recycle();
        backButton.setContentDescription("Back");
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        addView(backButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
