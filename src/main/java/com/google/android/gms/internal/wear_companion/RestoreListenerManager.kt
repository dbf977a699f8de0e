/*
 * Exposes restore completion as a cold flow of booleans that callers collect. Each collection
 * creates its own RestoreCompletedForwarder, registers it for the node, and keeps it registered
 * until the collector stops. The forwarder pushes into the same producer scope the flow reads
 * from, so the emitted values come from its node comparison.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.WearBackupClient
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Registers a RestoreCompletedListener to report when a restore completes on a Wear node.
 */
class RestoreListenerManager(
  private val wearBackupClient: WearBackupClient
) {

  /**
   * Returns a flow that emits, for each completed restore, whether it happened on the Wear node
   * corresponding to [nodeId].
   */
  fun restoreFinishedFlow(nodeId: String): Flow<Boolean> =
    callbackFlow {
      // A new listener is made per collection, so concurrent collectors never share registrations.
      val listener = RestoreCompletedForwarder(
        producer = this,
        nodeId = nodeId
      )

      // Registration failure is logged at warn level with the throwable and at error level with
      // the message, but the flow is not closed; collection still suspends in awaitClose.
      val registerResult =
        zzapq.zzc(wearBackupClient.registerRestoreCompletedListener(nodeId, listener))

      registerResult.exceptionOrNull()?.let {
        val tag = restoreListenerLogTag()
        if (Log.isLoggable(tag, Log.WARN)) {
          // Chunks of 4064 minus the tag length keep each entry, tag included, within 4064
          // characters; a 20-character tag gives 4044-character chunks.
          for (chunk in "Could not register RestoreCompletedListener".chunked(4064 - tag.length)) {
            Log.w(tag, chunk, it)
          }
        }
      }
      if (registerResult.isFailure) {
        val tag = restoreListenerLogTag()
        if (Log.isLoggable(tag, Log.ERROR)) {
          val message = "Failed to register RestoreCompletedListener: ${registerResult.exceptionOrNull()}"
          for (chunk in message.chunked(4064 - tag.length)) {
            Log.e(tag, chunk)
          }
        }
      }

      // Runs when the collector cancels or the channel closes, undoing the registration made
      // above.
      awaitClose {
        // NonCancellable detaches this coroutine from the already-cancelled producer scope, so the
        // unregister call still runs.
        launch(NonCancellable) {
          val unregisterResult =
            zzapq.zzb(wearBackupClient.unregisterRestoreCompletedListener(listener))
          unregisterResult.exceptionOrNull()?.let {
            val tag = restoreListenerLogTag()
            if (Log.isLoggable(tag, Log.WARN)) {
              for (chunk in "Could not unregister RestoreCompletedListener".chunked(4064 - tag.length)) {
                Log.w(tag, chunk, it)
              }
            }
          }
        }
      }
    }
}
