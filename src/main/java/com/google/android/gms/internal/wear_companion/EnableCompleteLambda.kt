/*
 * Races the node's connection status against cancellation, publishes whichever status arrives
 * first to the model's availability flow, then cancels the scope so the slower task stops.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.selects.select

internal suspend fun CoroutineScope.enableCompleteLambda(model: PhoneSwitchingModel, nodeId: String) {
  val connectionStatus = async { model.connectionStatusLambda(nodeId) }
  val cancellation = async { model.enableCancellationLambda() }
  // Whichever finishes first decides the resulting status.
  val status = select<PhoneSwitchingStatus> {
    connectionStatus.onAwait(statusValueLambda())
    cancellation.onAwait(statusPassthroughLambda())
  }
  model.getAvailabilityFlow.value = status
  // Both async tasks are children of this scope, so cancelling its context stops the one that lost
  // the select instead of leaving it running.
  this.coroutineContext.cancel()
}
