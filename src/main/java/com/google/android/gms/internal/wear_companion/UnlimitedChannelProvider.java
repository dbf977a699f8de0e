/*
 * Dagger factory for a channel of Int.MAX_VALUE capacity, which kotlinx treats as unlimited, so
 * sends never suspend. Each get() call builds a new channel, and create() returns one shared
 * factory.
 */
package com.google.android.gms.internal.wear_companion;

public final class UnlimitedChannelProvider implements dagger.internal.Factory {
    public static UnlimitedChannelProvider create() {
        return UnlimitedChannelProviderHolder.getInstance();
    }

    @Override
    public final Object get() {
        // A null third argument means undelivered elements get no callback.
        kotlinx.coroutines.channels.Channel channel = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        dagger.internal.Preconditions.checkNotNull(channel);
        return channel;
    }
}
