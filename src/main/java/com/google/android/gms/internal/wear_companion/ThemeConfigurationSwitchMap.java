/*
 * Maps ThemeConfiguration ordinals to switch case numbers, DARK to 1 and LIGHT to 2. Any other
 * constant, or one missing at run time whose NoSuchFieldError is caught, keeps 0.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration;

public final class ThemeConfigurationSwitchMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$init$configuration$ThemeConfiguration;

    static {
        int[] map = new int[ThemeConfiguration.values().length];
        try {
            map[ThemeConfiguration.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeConfiguration.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$init$configuration$ThemeConfiguration = map;
    }
}
