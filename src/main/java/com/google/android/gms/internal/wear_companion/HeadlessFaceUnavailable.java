/*
 * Singleton Result case: the private constructor makes INSTANCE, created at class load, the only
 * instance, so identity comparison is enough to match it.
 */
package com.google.android.gms.internal.wear_companion;

public final class HeadlessFaceUnavailable extends Result {
    public static final HeadlessFaceUnavailable INSTANCE;

    static {
        HeadlessFaceUnavailable instance = new HeadlessFaceUnavailable();
        INSTANCE = instance;
    }

    private HeadlessFaceUnavailable() {
        super(null);
    }
}
