/*
 * Default-argument helpers for MessageSender: bit 4 of flags says the data argument was omitted.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.MessageOptions;

import kotlin.coroutines.Continuation;

public final class MessageSenderDefaults {
    public static CurrentValueSingle sendMessage(MessageSender sender, String nodeId, String path, byte[] data, MessageOptions options, int flags, Object extra) {
        // Example: flags 5 gives 5 & 4 = 4, so an empty payload is sent; flags 3 gives 0, so data
        // is sent.
        return sender.sendMessage(nodeId, path, (flags & 4) != 0 ? new byte[0] : data, null);
    }

    public static Object sendMessageSuspend(MessageSender sender, String nodeId, String path, byte[] data, Continuation continuation, int flags, Object extra) {
        return sender.sendMessageSuspend(nodeId, path, (flags & 4) != 0 ? new byte[0] : data, continuation);
    }
}
