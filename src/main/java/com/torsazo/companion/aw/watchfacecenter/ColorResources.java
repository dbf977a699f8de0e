/*
 * Re-exports colour resource ids from this package's R as static constants, so the watch-face code
 * reads them through one class under fixed names. The class holds no state and its private
 * constructor prevents instances.
 */
package com.torsazo.companion.aw.watchfacecenter;

/**
 * The app's colours under the names the code reads (resource ids from R).
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static final int background = R.color.background;
    public static final int history_tag_text = R.color.history_tag_text;
    public static final int home_status_bar = R.color.home_status_bar;
    public static final int priceColorFree = R.color.priceColorFree;
    public static final int priceColorPay = R.color.priceColorPay;
    public static final int refreshColor = R.color.refreshColor;
    public static final int suggest_tag_text = R.color.suggest_tag_text;
    public static final int tag_text = R.color.tag_text;
}
