package com.torsazo.companion.settings;

/**
 * The settings screens' styles under the names the code reads (resource ids from R).
 */
public final class ResourceStyles {

    private ResourceStyles() {
    }

    public static final int alertDialogTheme = R.style.ThemeOverlay_Material3_MaterialAlertDialog;
}
