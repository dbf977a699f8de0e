// Stand-in for the Wear OS data layer (see WearableLink): an app's theme as numeric codes.
package com.google.android.gms.wearable;

public class AppTheme {
    private final int colorTheme;
    private final int dynamicColor;
    private final int screenItemsSize;
    private final int screenAlignment;

    public AppTheme(int colorTheme, int dynamicColor, int screenItemsSize, int screenAlignment) {
        this.colorTheme = colorTheme;
        this.dynamicColor = dynamicColor;
        this.screenItemsSize = screenItemsSize;
        this.screenAlignment = screenAlignment;
    }

    public int getColorTheme() {
        return colorTheme;
    }

    public int getDynamicColor() {
        return dynamicColor;
    }

    public int getScreenItemsSize() {
        return screenItemsSize;
    }

    public int getScreenAlignment() {
        return screenAlignment;
    }
}
