/*
 * Maps zzadz ordinals to switch cases. Only RESULT_SUCCESS gets a case (1); every other constant
 * reads 0 and takes the default path.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzcaz {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$zzadz;

    static {
        int[] map = new int[zzadz.values().length];
        try {
            map[zzadz.RESULT_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$zzadz = map;
    }
}
