package com.torsazo.companion.aw.watchfacecenter.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab row of the watch-face center's home page.
 */
public class WatchfaceCenterTabLayout extends TabLayout {

    public WatchfaceCenterTabLayout(Context context) {
        super(context);
    }

    public WatchfaceCenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
