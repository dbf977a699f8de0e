package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.model.ConnectionType;

public final class ConnectionTypeOrdinalMap {
    public static final int[] $SwitchMap$com$google$android$libraries$wear$companion$setup$model$ConnectionType;

    static {
        int[] map = new int[ConnectionType.values().length];
        try {
            map[ConnectionType.TETHERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ConnectionType.UNTETHERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ConnectionType.RESTRICTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$wear$companion$setup$model$ConnectionType = map;
    }
}
