/*
 * Returns the element at the given index if it is non-null. Otherwise it calls the factory with
 * the index, stores the result in that slot as a Bucket, and returns it.
 */
package com.google.android.gms.internal.wear_companion;

import kotlin.jvm.functions.Function1;

public final class ArrayCacheUtil {
    public static final Object getOrCreate(Object[] array, int index, Function1 factory) {
        Object existing = array[index];
        if (existing == null) {
            Object created;
            Object result = created = factory.invoke(index);
            array[index] = (Bucket) created;
            return result;
        }
        return existing;
    }
}
