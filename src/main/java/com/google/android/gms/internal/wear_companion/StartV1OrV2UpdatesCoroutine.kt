/*
 * Chooses V1 or V2 battery updates for the client's node while holding the client's mutex, so it
 * cannot interleave with the stop routine. A node listed with the V2 capability gets V2 updates.
 * Otherwise V1 updates start and a V2 capability subscription is made.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun startV1OrV2UpdatesCoroutine(
    batteryStatisticsClient: BatteryStatisticsClient
) {
    val batteryStatisticsClient2: BatteryStatisticsClient = batteryStatisticsClient
    val mutex = batteryStatisticsClient2.mutex
    mutex.lock()

    try {
        val capabilityManager = batteryStatisticsClient2.capabilityManager
        val capabilityInfo =
            capabilityManager.getNodesWithCapability(
                BatteryStatisticsClient.BATTERY_API_V2_CAPABILITY,
                true,
            )
        // The recorded V2 flag is what the stop routine later reads to decide what to tear down.
        if (capabilityInfo.contains(batteryStatisticsClient2.nodeId)) {
            batteryStatisticsClient2.setV2Active(true)
            batteryStatisticsClient2.invokeStartV2Updates()
        } else {
            batteryStatisticsClient2.setV2Active(false)
            batteryStatisticsClient2.invokeStartV1Updates()
            batteryStatisticsClient2.invokeSubscribeToV2Capability()
        }
    } finally {
        // Unlocking in finally releases the mutex even when the capability lookup or a start call
        // throws.
        mutex.unlock()
    }
}
