/*
 * Hands out a WearItem through a single getter.
 */
package com.google.android.gms.internal.wear_companion;

public interface WearSource {
    WearItem getWear();
}
