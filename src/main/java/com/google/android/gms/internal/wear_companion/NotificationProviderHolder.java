/*
 * Keeps the single CallInfoProvider, created at class load, that CallInfoProvider.getInstance
 * returns.
 */
package com.google.android.gms.internal.wear_companion;

final class NotificationProviderHolder {
    private static final CallInfoProvider provider = new CallInfoProvider();

    static CallInfoProvider getProvider() {
        return provider;
    }
}
