/*
 * Dagger factory whose create() returns the one instance held by SdkStepCounterFactoryHolder;
 * get() returns a new SetupStepFactoryImpl on every call.
 */
package com.google.android.gms.internal.wear_companion;

public final class SdkStepCounterFactory implements dagger.internal.Factory {
    public static SdkStepCounterFactory create() {
        return SdkStepCounterFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new SetupStepFactoryImpl();
    }
}
