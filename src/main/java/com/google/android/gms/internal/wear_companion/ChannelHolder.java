/*
 * Owns one unbounded coroutine Channel, created with the holder, and getChannel returns that same
 * channel on every call.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ChannelHolder {
    /**
     * A capacity of Integer.MAX_VALUE means unlimited buffering, so a send never waits for a
     * reader.
     */
    private final Channel channel = ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    private final Channel sharedChannel = this.channel;

    public final Channel getChannel() {
        return this.sharedChannel;
    }
}
