/*
 * Holds the single shared StreamWriterFactory, created when this holder class is first
 * initialized.
 */
package com.google.android.gms.internal.wear_companion;

final class StreamWriterHolder {
    private static final StreamWriterFactory INSTANCE = new StreamWriterFactory();

    static StreamWriterFactory getInstance() {
        return INSTANCE;
    }
}
