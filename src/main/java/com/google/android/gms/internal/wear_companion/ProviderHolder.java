/*
 * Holds the single SessionStateProvider2, created when this class is first loaded and returned by
 * SessionStateProvider2.getInstance.
 */
package com.google.android.gms.internal.wear_companion;

final class ProviderHolder {
    private static final SessionStateProvider2 INSTANCE;

    static {
        INSTANCE = new SessionStateProvider2();
    }

    static SessionStateProvider2 getInstance() {
        return ProviderHolder.INSTANCE;
    }
}
