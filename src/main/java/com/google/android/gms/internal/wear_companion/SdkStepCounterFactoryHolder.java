/*
 * Holds the single SdkStepCounterFactory that create() hands out, created when this class loads.
 */
package com.google.android.gms.internal.wear_companion;

final class SdkStepCounterFactoryHolder {
    private static final SdkStepCounterFactory INSTANCE = new SdkStepCounterFactory();

    static SdkStepCounterFactory getInstance() {
        return INSTANCE;
    }
}
