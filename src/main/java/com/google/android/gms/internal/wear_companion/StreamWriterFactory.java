/*
 * Dagger factory returning a new StreamWriter per get; getInstance hands out the one shared
 * factory from StreamWriterHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class StreamWriterFactory implements dagger.internal.Factory {

    public static StreamWriterFactory getInstance() {
        return StreamWriterHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new StreamWriter();
    }
}
