/*
 * Singleton WatchFaceResult case; the private constructor keeps INSTANCE, made at class load, as
 * its only object.
 */
package com.google.android.gms.internal.wear_companion;

public final class UnknownStatusHolder extends WatchFaceResult {
    public static final UnknownStatusHolder INSTANCE;

    static {
        UnknownStatusHolder instance = new UnknownStatusHolder();
        INSTANCE = instance;
    }

    private UnknownStatusHolder() {
        super(null);
    }
}
