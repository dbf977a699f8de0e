package com.torsazo.companion.aw.watchfacecenter;

/**
 * The app's strings under the names the code reads (resource ids from R).
 */
public final class StringResources {

    private StringResources() {
    }

    public static final int free = R.string.free;
    public static final int freeWatchfaceMessage = R.string.freeWatchfaceMessage;
    public static final int notAvailable = R.string.notAvailable;
    public static final int paidWatchfaceMessage = R.string.paidWatchfaceMessage;
    public static final int priceFormat = R.string.priceFormat;
    public static final int purchased = R.string.purchased;
    public static final int watchface_set_confirm = R.string.watchface_set_confirm;
}
