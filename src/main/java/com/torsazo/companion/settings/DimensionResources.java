package com.torsazo.companion.settings;

/**
 * The settings screens' dimensions under the names the code reads (resource ids from R).
 */
public final class DimensionResources {

    private DimensionResources() {
    }

    public static final int scanQrTextSize = R.dimen.scanQrTextSize;
}
