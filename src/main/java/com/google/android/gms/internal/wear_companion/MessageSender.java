package com.google.android.gms.internal.wear_companion;

import com.google.android.gms.wearable.MessageOptions;

import kotlin.coroutines.Continuation;

/**
 * Two ways to send a payload to one node's path: one returns a CurrentValueSingle, the other
 * suspends.
 */
public interface MessageSender {
    CurrentValueSingle sendMessage(String nodeId, String path, byte[] payload, MessageOptions options);

    Object sendMessageSuspend(String nodeId, String path, byte[] payload, Continuation continuation);
}
