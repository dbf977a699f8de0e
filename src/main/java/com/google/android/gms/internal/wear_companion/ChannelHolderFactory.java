/*
 * Injection provider whose get builds a fresh ChannelHolder, and so a fresh channel, on each call;
 * getInstance returns the shared factory.
 */
package com.google.android.gms.internal.wear_companion;

public final class ChannelHolderFactory implements javax.inject.Provider {
    public static ChannelHolderFactory getInstance() {
        return ChannelHolderFactoryHolder.getInstance();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ChannelHolder();
    }
}
