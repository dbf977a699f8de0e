/*
 * Maps zzbzd ordinals to switch case numbers: UNKNOWN 1, TIMEOUT 2, TARGET_NODE_NOT_CONNECTED 3,
 * INVALID_TARGET_NODE 4. The public field's name refers to NodeRequestError, but the table is
 * sized and indexed by zzbzd constants.
 */
package com.google.android.gms.internal.wear_companion;

public final class ErrorCodeSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$wear_companion$NodeRequestError;

    static {
        int[] map = new int[zzbzd.values().length];
        try {
            map[zzbzd.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[zzbzd.TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[zzbzd.TARGET_NODE_NOT_CONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[zzbzd.INVALID_TARGET_NODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$gms$internal$wear_companion$NodeRequestError = map;
    }
}
