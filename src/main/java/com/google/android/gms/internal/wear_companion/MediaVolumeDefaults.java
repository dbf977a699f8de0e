/*
 * Shared defaults: a constant unknown volume and a list built lazily by ActionListProvider.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MediaVolumeDefaults {
    private static final Lazy defaultItems;
    private static final MediaVolume unknownVolume;

    static {
        // Current and max of -1 make its ratio -1.0f, and control mode 1 is not fixed.
        unknownVolume = new MediaVolume(-1, -1, 1);
        // NONE mode does no locking, so concurrent first calls to getDefaultItems may run the
        // provider more than once.
        defaultItems = LazyKt.lazy(LazyThreadSafetyMode.NONE, ActionListProvider.INSTANCE);
    }

    public static final List getDefaultItems() {
        return (List)MediaVolumeDefaults.defaultItems.getValue();
    }

    public static final MediaVolume getUnknownVolume() {
        return MediaVolumeDefaults.unknownVolume;
    }
}
