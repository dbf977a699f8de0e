/*
 * Holds the one zzbij instance created at class load and returns it from getClock.
 */
package com.google.android.gms.internal.wear_companion;

final class ClockHolder {
    private static final zzbij clock = new zzbij();

    static zzbij getClock() {
        return clock;
    }
}
