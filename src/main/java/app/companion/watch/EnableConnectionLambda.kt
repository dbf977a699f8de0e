package app.companion.watch

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.libraries.wear.common.result.SuccessOrFailure

/**
 * Enables the connection with the watch's node, completes [completer] with the outcome and then
 * runs the watch's delayed node fetch.
 */
internal suspend fun enableConnectionLambda(watch: WatchImpl, completer: StateStore<SuccessOrFailure>): Unit {
    // tag[0] is the logcat tag, and tag[1] is put in front of every message line.
    val tag = WatchImpl.getLogTags(watch)
    // Debug messages are logged when the DEBUG or the INFO level is enabled, depending on the build
    if (Log.isLoggable(tag[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        // Long messages are split so that each line stays within the logcat entry limit
        val chunkSize = 4064 - tag[1].length - 1 - tag[0].length
        for (chunk in "enable connection for ${watch.getNodeId()} started".chunked(chunkSize)) {
            Log.d(tag[0], "${tag[1]} $chunk")
        }
    }
    val result = zzapq.zzb(WatchImpl.getConnectionClient(watch).enableConnection(watch.getNodeId()))
    val success = result.isSuccess
    // Success and a non-null exception never occur together, so completer is completed exactly
    // once.
    if (success) {
        if (Log.isLoggable(tag[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val chunkSize = 4064 - tag[1].length - 1 - tag[0].length
            for (chunk in ("enable connection for " + "${watch.getNodeId()} succeeded").chunked(chunkSize)) {
                Log.d(tag[0], "${tag[1]} $chunk")
            }
        }
        completer.setValue(SuccessOrFailure.SUCCESS)
    }
    val exception = result.exceptionOrNull()
    if (exception != null) {
        if (Log.isLoggable(tag[0], Log.WARN)) {
            val chunkSize = 4064 - tag[1].length - 1 - tag[0].length
            for (chunk in ("enable connection for " +
                    "${watch.getNodeId()} failed").chunked(chunkSize)) {
                // The exception is attached to every chunk, not just the first.
                Log.w(tag[0], "${tag[1]} $chunk", exception)
            }
        }
        completer.setValue(SuccessOrFailure.FAILURE)
    }
    // This runs after completer is completed, on both success and failure.
    WatchImpl.runDelayedFetchNodes(watch)
}
