/*
 * A ViewPager that adds nothing of its own: both constructors hand straight to ViewPager, so it
 * pages exactly like a plain ViewPager.
 */
package com.torsazo.android.common.ui.view.autoviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager of the watch-face pages.
 */
public class AutoScrollViewPager extends ViewPager {

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so XML layouts can name this class.
     */
    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
