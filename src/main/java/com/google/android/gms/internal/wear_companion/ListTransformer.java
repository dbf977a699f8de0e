/*
 * Turns a list of A elements into a list of B elements.
 */
package com.google.android.gms.internal.wear_companion;

import java.util.List;

public interface ListTransformer<A, B> {
    List<B> transform(List<A> list);
}
