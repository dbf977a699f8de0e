package com.google.android.gms.internal.wear_companion;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import ss.f_2;
import ss.g_2;

public final class MediaVolumeDefaults {
    private static final f_2 defaultItems;
    private static final MediaVolume unknownVolume;

    static {
        unknownVolume = new MediaVolume(-1, -1, 1);
        defaultItems = g_2.b(LazyThreadSafetyMode.NONE, ActionListProvider.INSTANCE);
    }

    public static final List getDefaultItems() {
        return (List)MediaVolumeDefaults.defaultItems.getValue();
    }

    public static final MediaVolume getUnknownVolume() {
        return MediaVolumeDefaults.unknownVolume;
    }
}
