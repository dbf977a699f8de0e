/*
 * Disables the connection to one watch node, logs its start and outcome, and reports SUCCESS or
 * FAILURE to the given StateStore. It then asks the watch to recheck its connected nodes. It runs
 * as a suspend function that takes a CoroutineScope, which it does not use.
 */
package app.companion.watch

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope

internal class DisableConnectionLambda(
  private val watch: WatchImpl,
  private val callback: StateStore<SuccessOrFailure>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val startTags = watch.logTags
    // On user builds the message is written only if DEBUG is loggable, and on other builds only if
    // INFO is. Either way it is written with Log.d.
    if (if (LogFlags.isUserBuild()) Log.isLoggable(startTags[0], Log.DEBUG) else Log.isLoggable(startTags[0], Log.INFO)) {
      // Each chunk, plus the tag, the prefix and the separating space, fits in 4064 characters.
      // For example, a 5-character tag and a 10-character prefix leave 4048 characters per chunk.
      val chunkSize = 4064 - startTags[1].length - 1 - startTags[0].length
      for (line in "disable connection for ${watch.nodeId} started".chunked(chunkSize)) {
        Log.d(startTags[0], startTags[1] + " " + line)
      }
    }

    val disableConnection = watch.connectionClient.disableConnection(watch.nodeId)
    zzapq.zzb(disableConnection)
      .onSuccess {
        val logTags = watch.logTags
        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
          val chunkSize = 4064 - logTags[1].length - 1 - logTags[0].length
          for (line in "disable connection for ${watch.nodeId} completed".chunked(chunkSize)) {
            Log.d(logTags[0], logTags[1] + " " + line)
          }
        }

        callback.setValue(SuccessOrFailure.SUCCESS)
      }
      .onFailure {
        val exception = it as Exception
        val logTags = watch.logTags
        if (Log.isLoggable(logTags[0], Log.WARN)) {
          val chunkSize = 4064 - logTags[1].length - 1 - logTags[0].length
          for (line in "disable connection for ${watch.nodeId} failed".chunked(chunkSize)) {
            Log.w(logTags[0], logTags[1] + " " + line, exception)
          }
        }

        callback.setValue(SuccessOrFailure.FAILURE)
      }

    // Runs after either outcome, once the callback has its value.
    watch.checkConnectedNodesWithDelay()
  }
}
