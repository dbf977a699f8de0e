/*
 * Forwards capability changes into a producer channel as a Boolean telling whether the model's
 * node is among the reachable nodes.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

public class CapabilityChangedListener internal constructor(
  private val producerScope: ProducerScope<Boolean>,
  private val model: PhoneSwitchingModel,
) : zzaoq() {
  override fun onCapabilityChanged(reachableNodesForCapability: Set<String>) {
    // For example, reachable nodes a and b with nodeId b send true; trySendBlocking waits on the
    // calling thread while the channel is full.
    producerScope.trySendBlocking(reachableNodesForCapability.contains(model.nodeId))
  }
}
