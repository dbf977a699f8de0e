package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.setup.model.ConnectionType;

final class ConnectionTypeSwitchMap3 {
    static final int[] $SwitchMap$com$google$android$libraries$wear$companion$setup$model$ConnectionType = new int[ConnectionType.values().length];

    static {
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$setup$model$ConnectionType[ConnectionType.TETHERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$setup$model$ConnectionType[ConnectionType.UNTETHERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$libraries$wear$companion$setup$model$ConnectionType[ConnectionType.RESTRICTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
