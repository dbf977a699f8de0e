/*
 * Holds the single NotificationSupplier, created eagerly when this holder class is initialised.
 */
package com.google.android.gms.internal.wear_companion;

final class NotificationSupplierHolder {
    private static final NotificationSupplier supplier = new NotificationSupplier();

    static NotificationSupplier getInstance() {
        return supplier;
    }
}
