/*
 * Changes an AtomicReference from an expected object to a new one. It retries while the reference
 * still holds the expected object, and gives up once some other value has been stored.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceUtil {
    public static boolean compareAndSetWithRetry(AtomicReference atomicReference, Object object, Object object2) {
        do {
            if (atomicReference.compareAndSet(object, object2)) {
                return true;
            }
        } while (atomicReference.get() == object);
        return false;
    }
}
