package com.google.android.gms.internal.wear_companion;

public final class BufferedChannelProvider implements ClientProvider {
    public static BufferedChannelProvider create() {
        return BufferedChannelProviderHolder.getInstance();
    }

    @Override
    public final Object get() {
        // Every call builds a new channel, passing Integer.MAX_VALUE as the capacity argument.
        kotlinx.coroutines.channels.Channel channel = kotlinx.coroutines.channels.ChannelKt.b(Integer.MAX_VALUE, null, null, 6, null);
        ProvisionChecks.checkNotNull(channel);
        return channel;
    }
}
