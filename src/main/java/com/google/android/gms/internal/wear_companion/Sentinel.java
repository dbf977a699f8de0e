/*
 * Stateless singleton with a private constructor, so INSTANCE is its one object.
 */
package com.google.android.gms.internal.wear_companion;

public final class Sentinel {
    static final Sentinel INSTANCE;

    static {
        INSTANCE = new Sentinel();
    }

    private Sentinel() {}
}
