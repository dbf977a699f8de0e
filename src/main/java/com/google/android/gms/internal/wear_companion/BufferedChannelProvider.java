package com.google.android.gms.internal.wear_companion;

public final class BufferedChannelProvider implements ClientProvider {
    public static BufferedChannelProvider create() {
        return BufferedChannelProviderHolder.getInstance();
    }

    @Override
    public final Object get() {
        // Every call builds a new channel, passing Integer.MAX_VALUE as the capacity argument.
        rt.i_2 channel = rt.l_2.b(Integer.MAX_VALUE, null, null, 6, null);
        ProvisionChecks.checkNotNull(channel);
        return channel;
    }
}
