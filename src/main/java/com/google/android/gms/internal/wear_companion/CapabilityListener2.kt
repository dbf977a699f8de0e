/*
 * Switches the battery client from v1 to v2 updates once the watch node reports the v2 capability.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class BatteryCapabilityListener(private val batteryModel: BatteryStatisticsClient) : zzaoq() {
  override fun onCapabilityChanged(reachableNodesForCapability: Set<String>) {
    // Reacts only when the client's own node id is in the reachable set, so other nodes gaining
    // the capability are ignored.
    if (reachableNodesForCapability.contains(getNodeId(batteryModel))) {
      val tags = getTaggedLogLines(batteryModel)
      if (Log.isLoggable(tags[0], Log.INFO)) {
        for (s in "Received v2 capability. Switching to v2"
            .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.i(tags[0], tags[1] + " " + s)
        }
      }
      invokeStopV2CapabilityListener(batteryModel)
      invokeStopV1Updates(batteryModel)
      invokeStartV2Updates(batteryModel)
    }
  }
}
