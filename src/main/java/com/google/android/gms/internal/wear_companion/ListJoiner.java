/*
 * Joins a list of elements of type T into a single string.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface ListJoiner<T> {
    String join(List<T> list);
}
