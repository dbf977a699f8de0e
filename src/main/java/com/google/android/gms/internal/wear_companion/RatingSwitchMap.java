/*
 * Turns Rating2 ordinals into fixed case numbers: RATING_UP is 1, RATING_NONE 2 and RATING_DOWN 3.
 * Each entry has its own try, so a missing constant just leaves its slot at 0.
 */
package com.google.android.gms.internal.wear_companion;

public final class RatingSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$Rating2;

    static {
        int[] map = new int[Rating2.values().length];
        try {
            map[Rating2.RATING_UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Rating2.RATING_NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Rating2.RATING_DOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$Rating2 = map;
    }
}
