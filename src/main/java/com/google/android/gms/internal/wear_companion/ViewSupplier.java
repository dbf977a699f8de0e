/*
 * Singleton provider that hands out a new DuplicateNotificationKeyTracker on every get; the shared
 * instance sits in ViewSupplierHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class ViewSupplier implements javax.inject.Provider {
    public static ViewSupplier getInstance() {
        return ViewSupplierHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new DuplicateNotificationKeyTracker();
    }
}
