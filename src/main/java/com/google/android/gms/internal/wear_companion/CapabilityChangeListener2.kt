package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.Node

internal class CapabilityChangeListener2(private val owner: OutgoingCallStartupListener) : zzaoq() {
  override fun zzb(reachableNodesForCapability: Set<Node>) = onCapabilityChanged(reachableNodesForCapability)

  /** Also called with the node ids of the initial check. */
  fun onCapabilityChanged(reachableNodesForCapability: Set<*>) {
    val tag = OutCallStartupTag.getTag()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are split into chunks that fit in one log line.
      "onCapabilityChanged, nodes: $reachableNodesForCapability".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    // Any reachable node with the capability counts as V2 support, and an empty set counts as
    // none.
    val v2Supported = reachableNodesForCapability.isNotEmpty()
    // Only a real change reaches the owner, so repeated identical callbacks do not re-register
    // listeners. The first result always differs from the initial null.
    if (owner.v2Supported != v2Supported) {
      val changeTag = OutCallStartupTag.getTag()
      if (Log.isLoggable(changeTag, Log.INFO)) {
        "Capability changed, old: ${owner.v2Supported}, new: $v2Supported"
          .chunked(4064 - changeTag.length).forEach { Log.i(changeTag, it) }
      }
      owner.v2Supported = v2Supported
      owner.onStateChanged()
    }
  }
}
