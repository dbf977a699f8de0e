/*
 * Waits for one profile download response from a given node and passes its payload to a suspended
 * caller. Every incoming message is logged when the tag allows it. Only a message on
 * DOWNLOAD_RESPONSE_PATH whose sourceNodeId equals zza unregisters this listener from the registry
 * of zzb and resumes zzc with the message data. All other messages are ignored.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

class zzcfr internal constructor(
    private val zza: String,
    private val zzb: EsimCommunicatorImpl,
    private val zzc: kotlinx.coroutines.CancellableContinuation<ByteArray>,
) : MessageClient.OnMessageReceivedListener {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        val tags = EsimCommunicatorImpl.TAG
        if (Log.isLoggable(tags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Long messages are split so each line stays within the log limit.
            for (chunk in "profile_download_response received".chunked(
                4064 - tags[1].length - 1 - tags[0].length
            )) {
                val message = tags[1] + " " + chunk
                Log.d(tags[0], message)
            }
        }
        val responsePath = EsimCommunicatorImpl.DOWNLOAD_RESPONSE_PATH
        // Both the path and the sender must match, so a response from another node on the same
        // path does not complete the wait.
        if (responsePath == messageEvent.path && zza == messageEvent.sourceNodeId) {
            val receiver = zzb.messageListenerRegistry
            val path: String = responsePath
            // Unregistering before resuming stops later matching messages from reaching this
            // listener and resuming zzc a second time, which a CancellableContinuation does not
            // allow.
            receiver.removeListener(path, this)
            zzc.resumeWith(Result.success(messageEvent.data))
        }
    }
}
