/*
 * Holds a single ViewSupplier, created eagerly and returned by getInstance.
 */
package com.google.android.gms.internal.wear_companion;

final class ViewSupplierHolder {
    private static final ViewSupplier supplier = new ViewSupplier();

    static ViewSupplier getInstance() {
        return supplier;
    }
}
