package com.torsazo.companion.settings;

/**
 * The settings screens' colours under the names the code reads (resource ids from R).
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static final int scanQrBackgroundCenter = R.color.scanQrBackgroundCenter;
    public static final int scanQrBackgroundEdge = R.color.scanQrBackgroundEdge;
    public static final int scanQrMask = R.color.scanQrMask;
}
