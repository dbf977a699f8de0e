/*
 * Generic callback contract that receives one value of type T.
 */
package com.google.android.gms.internal.wear_companion;

public interface ValueSink<T> {
    void accept(T value);
}
