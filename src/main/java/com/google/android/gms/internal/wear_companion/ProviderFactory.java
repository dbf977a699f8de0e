/*
 * Factory whose get() builds a new EventLoggerFactory on each call, while getInstance returns the
 * shared instance kept by FactoryHolder.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProviderFactory implements dagger.internal.Factory {
    public static ProviderFactory getInstance() {
        return FactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new EventLoggerFactory();
    }
}
