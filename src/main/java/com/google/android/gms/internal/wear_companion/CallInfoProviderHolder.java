/*
 * Keeps the single CallRecordProvider, created at class load, that CallRecordProvider.getInstance
 * returns.
 */
package com.google.android.gms.internal.wear_companion;

final class CallInfoProviderHolder {
    private static final CallRecordProvider provider = new CallRecordProvider();

    static CallRecordProvider getProvider() {
        return provider;
    }
}
