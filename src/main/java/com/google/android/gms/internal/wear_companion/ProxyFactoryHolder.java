/*
 * Holds one PlayServicesAvailabilityCheckerFactory, created at class load, for providers to share.
 */
package com.google.android.gms.internal.wear_companion;

public final class ProxyFactoryHolder {
    public static final PlayServicesAvailabilityCheckerFactory INSTANCE = new PlayServicesAvailabilityCheckerFactory();
}
