package com.google.android.gms.internal.wear_companion

import android.util.Log

// Listener for changes to companion reachability, that will register/unregister V2
// listeners based on whether or not any node with the capability is reachable.
class CapabilityChangeListener(private val callStartupChecker: CallStartupListener) : zzaoq() {
  /** The call startup listener's log tag, as this class names it. */
  private val CallStartupTag: String = com.google.android.gms.internal.wear_companion.CallStartupTag.getTag()

  override fun zzb(reachableNodesForCapability: Set<com.google.android.gms.wearable.Node>) =
    onCapabilityChanged(reachableNodesForCapability)

  /** Also called with the node ids of the initial check. */
  fun onCapabilityChanged(
    reachableNodesForCapability: Set<*>
  ) {
    // Long log messages are split into chunks that fit into a single log line.
    if (Log.isLoggable(CallStartupTag, Log.INFO)) {
      "onCapabilityChanged, nodes: $reachableNodesForCapability"
        .chunked(4064 - CallStartupTag.length)
        .forEach { Log.i(CallStartupTag, it) }
    }
    // Any reachable node keeps the V2 listeners registered, while an empty set unregisters them,
    // so registration follows companion reachability.
    if (reachableNodesForCapability.isNotEmpty()) {
      callStartupChecker.registerV2Listeners()
    } else {
      callStartupChecker.unregisterV2Listeners()
    }
  }
}
