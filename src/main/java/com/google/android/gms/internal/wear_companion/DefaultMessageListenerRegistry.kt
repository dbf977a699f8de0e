/*
 * Registers message listeners and RPC services directly with a MessageClient and logs how each
 * registration ends. addListener filters incoming messages by a wear URI built from the path
 * prefix and returns the registration Task to the caller. The other three methods return nothing
 * and only log their Task's outcome from companion callbacks. A failure is logged at WARN for all
 * four operations; a success is logged only when adding or removing a listener.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageClient

class DefaultMessageListenerRegistry(
    private val messageClient: MessageClient,
) : MessageListenerRegistry {
    override fun addListener(
        pathPrefix: String,
        listener: MessageClient.OnMessageReceivedListener
    ): Task<Void?> {
        val data = Uri.Builder()
            .scheme("wear")
            .authority("*")
            .path(pathPrefix)
            .build()
        // 1 is the prefix filter type
        val registerListenerTask: Task<Void?> = messageClient.addListener(listener, data, 1)
        // The callback only logs. Success and failure are checked separately, and a Result is
        // always exactly one of them, so only one branch writes.
        zzapq.zza(registerListenerTask) { resultVal ->
            if (resultVal.isSuccess) {
                if (android.util.Log.isLoggable(
                        TAG,
                        if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO
                    )
                ) {
                    for (line in "Successfully registered listener for pathPrefix $pathPrefix"
                        .chunked(4064 - TAG.length)) {
                        android.util.Log.d(TAG, line)
                    }
                }
            }
            val error = resultVal.exceptionOrNull()
            if (error != null) {
                if (android.util.Log.isLoggable(TAG, android.util.Log.WARN)) {
                    for (line in "Unable to add listener for pathPrefix $pathPrefix"
                        .chunked(4064 - TAG.length)) {
                        android.util.Log.w(TAG, line, error as Exception)
                    }
                }
            }
        }
        // Returned unchanged, so the caller observes the same completion that the logging callback
        // sees.
        return registerListenerTask
    }

    override fun addService(
        pathPrefix: String,
        service: RequestService,
    ) {
        // The platform receives the service's rpcService, which forwards each request to
        // RequestService.sendRequest under this prefix.
        val registerListenerTask = messageClient
            .addRpcService(service.rpcService, pathPrefix)

        registerListenerTask.addOnCompleteListener { task -> onServiceAdded(pathPrefix, task) }
    }

    override fun removeListener(pathPrefix: String, listener: MessageClient.OnMessageReceivedListener) {
        // Removal goes by listener alone; pathPrefix only feeds the log text.
        val deregisterListenerTask = messageClient
            .removeListener(listener)

        deregisterListenerTask.addOnCompleteListener { task -> onListenerRemoved(pathPrefix, task) }
    }

    override fun removeService(pathPrefix: String, service: RequestService) {
        // As with listeners, the service is removed by its rpcService, and pathPrefix appears only
        // in the log.
        val unregisterServiceTask = messageClient
            .removeRpcService(service.rpcService)

        unregisterServiceTask.addOnCompleteListener { task -> onServiceRemoved(pathPrefix, task) }
    }

    companion object {
        private val TAG = "LiveListenerMessage".truncateTag().also { TagValidator.validateTag(it) }

        private fun onServiceAdded(
            pathPrefix: String,
            addServiceTask: Task<*>
        ) {
            // A successful add logs nothing; only a failed one is reported.
            if (addServiceTask.isSuccessful()) {
                return
            }

            if (android.util.Log.isLoggable(TAG, android.util.Log.WARN)) {
                for (line in "Unable to add service for pathPrefix $pathPrefix".chunked(4064 - TAG.length)) {
                    android.util.Log.w(TAG, line)
                }
            }
        }

        private fun onListenerRemoved(
            pathPrefix: String,
            deregisterListenerTask: Task<*>
        ) {
            // Unlike onServiceRemoved, a successful removal is logged as well, under the same
            // DEBUG or INFO check used elsewhere.
            if (!deregisterListenerTask.isSuccessful()) {
                if (android.util.Log.isLoggable(TAG, android.util.Log.WARN)) {
                    for (line in "Unable to remove listener for pathPrefix $pathPrefix".chunked(4064 - TAG.length)) {
                        android.util.Log.w(TAG, line)
                    }
                }
            } else
                if (android.util.Log.isLoggable(TAG, if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO)) {
                    for (line in "Successfully removed listener for pathPrefix $pathPrefix".chunked(4064 - TAG.length)) {
                        android.util.Log.d(TAG, line)
                    }
                }
        }

        private fun onServiceRemoved(
            pathPrefix: String,
            unregisterServiceTask: Task<*>
        ) {
            if (!unregisterServiceTask.isSuccessful()) {
                if (android.util.Log.isLoggable(TAG, android.util.Log.WARN)) {
                    for (line in "Unable to remove service for pathPrefix $pathPrefix".chunked(4064 - TAG.length)) {
                        android.util.Log.w(TAG, line)
                    }
                }
            }
        }
    }
}
