package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageClient

/** Registers the phone's handlers for messages and requests whose path starts with a prefix. */
interface MessageListenerRegistry {
    fun addListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener): Task<Void?>

    fun addService(pathPrefix: String, service: RequestService)

    fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener)

    fun removeService(pathPrefix: String, service: RequestService)
}
