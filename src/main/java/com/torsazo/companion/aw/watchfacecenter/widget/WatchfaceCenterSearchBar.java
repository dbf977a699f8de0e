package com.torsazo.companion.aw.watchfacecenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torsazo.companion.aw.watchfacecenter.R;

/**
 * The watch-face center's top bar: back, a search field that opens the search page, and the market
 * entry.
 */
public class WatchfaceCenterSearchBar extends LinearLayout {

    private final WatchfaceCenterTopBar backBar;
    private final Button searchButton;
    private final Button marketButton;

    public WatchfaceCenterSearchBar(Context context) {
        this(context, null);
    }

    public WatchfaceCenterSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backBar = new WatchfaceCenterTopBar(context);
        searchButton = new Button(context);
        searchButton.setText(R.string.watchface_search);
        marketButton = new Button(context);
        marketButton.setText(R.string.watchface_market);
        addView(backBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(searchButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(marketButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backBar.setOnBackClickListener(listener);
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        searchButton.setOnClickListener(listener);
    }

    public void setOnMarketClickListener(OnClickListener listener) {
        marketButton.setOnClickListener(listener);
    }
}
