/*
 * Singleton provider whose get returns a new NotificationActionCache on each call; the shared
 * instance lives in NotificationSupplierHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class NotificationSupplier implements javax.inject.Provider {
    public static NotificationSupplier getInstance() {
        return NotificationSupplierHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new NotificationActionCache();
    }
}
