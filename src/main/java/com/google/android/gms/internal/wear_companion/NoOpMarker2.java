/*
 * Empty singleton with a private constructor; SuspendCallbacks exposes its INSTANCE.
 */
package com.google.android.gms.internal.wear_companion;

public final class NoOpMarker2 {
    static final NoOpMarker2 INSTANCE = new NoOpMarker2();

    private NoOpMarker2() {
    }
}
