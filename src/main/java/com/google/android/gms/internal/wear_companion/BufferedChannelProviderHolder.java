/*
 * Holds the single BufferedChannelProvider, created at class load, that create() returns.
 */
package com.google.android.gms.internal.wear_companion;

final class BufferedChannelProviderHolder {
    private static final BufferedChannelProvider INSTANCE = new BufferedChannelProvider();

    static BufferedChannelProvider getInstance() {
        return INSTANCE;
    }
}
