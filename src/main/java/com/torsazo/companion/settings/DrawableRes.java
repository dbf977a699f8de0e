package com.torsazo.companion.settings;

/**
 * The settings screens' drawables under the names the code reads (resource ids from R).
 */
public final class DrawableRes {

    private DrawableRes() {
    }

    public static final int MENU_ICON = R.drawable.menu_icon;
    public static final int downloading_icon = R.drawable.downloading_icon;
    public static final int errorIcon = R.drawable.error_icon;
    public static final int error_icon = R.drawable.error_icon;
    public static final int progressIcon = R.drawable.progress_icon;
    public static final int scanQrFrame = R.drawable.scan_qr_frame;
    public static final int successIcon = R.drawable.success_icon;
    public static final int success_icon = R.drawable.success_icon;
}
