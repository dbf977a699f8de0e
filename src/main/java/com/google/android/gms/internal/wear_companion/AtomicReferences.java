/*
 * Clears an AtomicReference to null only while it still holds the expected object, and reports
 * whether this call did the clearing.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferences {
    public static boolean compareAndClear(AtomicReference reference, Object expected, Object unused) {
        do {
            if (reference.compareAndSet(expected, null)) {
                return true;
            }
        } while (reference.get() == expected);
        return false;
    }
}
