/*
 * Turns restore-completed callbacks into values on a coroutine channel: true when the event's node
 * matches the watched node, false otherwise.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.RestoreCompletedEvent
import com.google.android.gms.wearable.WearBackupClient
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class RestoreCompletedForwarder(
  val producer: ProducerScope<Boolean>,
  val nodeId: String,
) : WearBackupClient.RestoreCompletedListener {

  override fun onRestoreCompleted(event: RestoreCompletedEvent?) {
    // Null events are dropped and nothing is sent.
    val newEvent = event ?: return
    producer.trySendBlocking(newEvent.nodeId == nodeId)
  }
}
