/*
 * Registers and removes DataClient listeners keyed by a URI built from node and path, and turns
 * one registration into a Flow of data events. listenForDataItems creates a LiveDataEventListener,
 * registers it with a literal filter, and keeps it until the collector stops; addDataListener and
 * addPrefixListener share registerListener and differ only in the filter. Failures of add or
 * remove tasks are logged at warn level, not thrown.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class LiveListenerRegisterableDataClient(private val dataClient: DataClient,
  internal val dataClientReader: DataClientReader) : RegisterableDataClient {
  override fun listenForDataItems(node: String, path: String): Flow<Result<List<DataEvent>>> {
    return callbackFlow {
      val listener = LiveDataEventListener(this, this@LiveListenerRegisterableDataClient, node, path)

      // If registration fails, the flow closes with that exception, so the collector gets the
      // error instead of suspending with no listener in place.
      zzapq.zzc(addDataListener(node, path, listener)).onFailure { exception -> close(exception) }

      // Runs when the collector cancels or the channel closes, including after a failed
      // registration, so the listener is removed on those exits.
      awaitClose { removeDataListener(node, path, listener) }
    }
  }

  override fun addDataListener(
    node: String,
    path: String,
    listener: DataEventListener,
  ): Task<Void> = registerListener(node, path, listener, isWildcard = false)

  override fun addPrefixListener(
    node: String,
    pathPrefix: String,
    listener: DataEventListener,
  ): Task<Void>  = registerListener(node, pathPrefix, listener, isWildcard = true)

  /**
   * Removal goes by the converted listener alone, so pathOrPrefix only feeds the failure log; the
   * Boolean result is replaced with null by IgnoreResultContinuation.
   */
  override fun removeDataListener(
    node: String,
    pathOrPrefix: String,
    listener: DataEventListener,
  ): Task<*>  =
    dataClient
      .removeListener(listener.asOnDataChangedListener())
      .addOnCompleteListener { it.logRemoveListenerFailure(pathOrPrefix = pathOrPrefix) }
      .continueWith(IgnoreResultContinuation<Boolean>())


  companion object {
    internal val TAG = "LiveListenerData".truncateTag().also { TagValidator.validateTag(it) }

    private fun Task<*>.logAddListenerFailure(path: String) {
      if (!isSuccessful) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          // Long messages are logged in chunks.
          for (line in "Unable to add listener for path $path".chunked(4064 - TAG.length)) {
            Log.w(TAG, line)
          }
        }
      }
    }

    private fun Task<*>.logRemoveListenerFailure(pathOrPrefix: String) {
      if (!isSuccessful) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          for (line in "Unable to remove listener for path $pathOrPrefix".chunked(4064 - TAG.length)) {
            Log.w(TAG, line)
          }
        }
      }
    }
  }

  private fun registerListener(node: String, path: String, listener: DataEventListener, isWildcard: Boolean): Task<Void> =
    dataClient
      .addListener(listener.asOnDataChangedListener(), zzapr.zza(node, path),
        if (isWildcard) DataClient.FILTER_PREFIX else DataClient.FILTER_LITERAL)
      .addOnCompleteListener { it.logAddListenerFailure(path = path) }
}
