/*
 * Keeps the single ProcessorFactory, created on first class initialization.
 */
package com.google.android.gms.internal.wear_companion;

final class ProcessorFactoryHolder {
    private static final ProcessorFactory instance = new ProcessorFactory();

    static ProcessorFactory getInstance() {
        return instance;
    }
}
