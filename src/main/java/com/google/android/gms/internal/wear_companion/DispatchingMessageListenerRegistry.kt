/*
 * Each method forwards its arguments unchanged to its own listenerDispatcher method and does
 * nothing else.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient

/**
 * Hands message listeners and services to the shared zzaph instead of registering
 * each one with MessageClient.
 */
class DispatchingMessageListenerRegistry(
    private val listenerDispatcher: zzaph
) : MessageListenerRegistry {
    override fun addListener(
        pathPrefix: String,
        listener: MessageClient.OnMessageReceivedListener,
    ): Task<Void?> {
        listenerDispatcher.zze(pathPrefix, listener)
        // The returned Task is already completed with null, so callers waiting on it continue at
        // once and cannot observe a failure through it.
        return Tasks.forResult(null)
    }

    override fun addService(pathPrefix: String, service: RequestService) {
        listenerDispatcher.zzf(pathPrefix, service)
    }

    /**
     * pathPrefix is passed along here, whereas DefaultMessageListenerRegistry uses it only for
     * logging when removing.
     */
    override fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {
        listenerDispatcher.zzi(pathPrefix, listener)
    }

    override fun removeService(pathPrefix: String, service: RequestService) {
        listenerDispatcher.zzj(pathPrefix, service)
    }
}
