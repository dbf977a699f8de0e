package com.google.android.gms.internal.wear_companion;

import rt.i_2;
import rt.l_2;

public final class ChannelHolder {
    private final i_2 channel = l_2.b(Integer.MAX_VALUE, null, null, 6, null);
    /**
     * Both fields name the same channel, so getChannel returns one instance for the life of the
     * holder.
     */
    private final i_2 sharedChannel = this.channel;

    public final i_2 getChannel() {
        return this.sharedChannel;
    }
}
