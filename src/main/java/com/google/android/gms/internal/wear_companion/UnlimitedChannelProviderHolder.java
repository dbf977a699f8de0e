/*
 * Holds the single UnlimitedChannelProvider, created at class load, that create() returns.
 */
package com.google.android.gms.internal.wear_companion;

final class UnlimitedChannelProviderHolder {
    private static final UnlimitedChannelProvider INSTANCE = new UnlimitedChannelProvider();

    static UnlimitedChannelProvider getInstance() {
        return INSTANCE;
    }
}
