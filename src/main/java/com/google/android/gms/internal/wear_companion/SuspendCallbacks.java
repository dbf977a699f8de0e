package com.google.android.gms.internal.wear_companion;

public interface SuspendCallbacks {
    public static final NoOpMarker2 marker = NoOpMarker2.INSTANCE;

    Object read(xs.a_2 continuation);

    Object write(xs.a_2 continuation);
}
