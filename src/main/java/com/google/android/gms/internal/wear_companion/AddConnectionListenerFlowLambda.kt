/*
 * Registers a connection-state listener on the client for the given device, keeps this producer
 * scope open until collection ends, and then unregisters the same listener. A failure to register
 * is only logged. It does not close the scope, so collection goes on even without a registered
 * listener.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<Flow<Unit>>.addConnectionStateListener(
  impl: ConnectionManagerImpl,
  device: String?
) {
  // The same listener instance is later passed to the remove call, so removal targets exactly what
  // was registered here.
  val listener = ConnectionStateListenerAdapter(this)

  // Add the listener
  val result = impl.client
    .addConnectionStateChangeListener(listener, device)
    .awaitResult()
    .onFailure { e ->
      val tag = ConnectionLogTag.tag
      // Messages are split into chunks of 4064 minus the tag length, so with a 20-character tag
      // each Log.w call gets at most 4044 characters.
      if (Log.isLoggable(tag, Log.WARN)) {
        "Could not add OnConnectionStateChangeListener".chunked(4064 - tag.length).forEach { Log.w(tag, it, e) }
      }
    }
  if (result.isFailure) {
    val tag = ConnectionLogTag.tag
    if (Log.isLoggable(tag, Log.WARN)) {
      "Failure adding connection state listener: ${result.exceptionOrNull()}".chunked(4064 - tag.length).forEach {
        Log.w(tag, it)
      }
    }
  }

  // Remove the listener when the flow collection ends.
  awaitClose {
    // Launch here because the [awaitClose] block is not suspending, while awaiting the
    // removal of the listener is.
    launch {
      // This coroutine runs in the producer scope launched from the non-suspending close block,
      // and it waits for the removal result only to log a failure.
      impl.client.removeConnectionStateChangeListener(listener)
        .awaitResult()
        .onFailure { e ->
          val tag = ConnectionLogTag.tag
          if (Log.isLoggable(tag, Log.WARN)) {
            "Could not remove OnConnectionStateChangeListener".chunked(4064 - tag.length).forEach {
              Log.w(tag, it, e)
            }
          }
        }
    }
  }
}
