/*
 * Switch lookup table from zzjr ordinals to case labels, filled once when the class loads:
 * STATUS_NOT_EXIST maps to 1 and STATUS_OK to 2.
 */
package com.google.android.gms.internal.wear_companion;

public final class zzbzj {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$zzjr;

    static {
        int[] map = new int[zzjr.values().length];
        // Each entry sits in its own try block, so a constant missing at run time is skipped. Its
        // slot stays 0, which matches no case.
        try {
            map[zzjr.STATUS_NOT_EXIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[zzjr.STATUS_OK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$zzjr = map;
    }
}
