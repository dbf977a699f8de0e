/*
 * Holds the single ChannelHolderFactory, created when the JVM first initializes this class.
 */
package com.google.android.gms.internal.wear_companion;

final class ChannelHolderFactoryHolder {
    private static final ChannelHolderFactory instance = new ChannelHolderFactory();

    static ChannelHolderFactory getInstance() {
        return instance;
    }
}
