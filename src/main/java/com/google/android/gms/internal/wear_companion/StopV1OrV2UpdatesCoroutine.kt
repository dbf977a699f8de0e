/*
 * Stops whichever mode the start routine recorded, holding the client's mutex: V2 updates, or V1
 * updates plus the V2 capability listener.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun stopV1OrV2UpdatesCoroutine(
    batteryStatisticsClient: BatteryStatisticsClient
) {
    val batteryStatisticsClient2: BatteryStatisticsClient = batteryStatisticsClient
    val mutex = batteryStatisticsClient2.mutex
    mutex.lock()

    try {
        // Reads the flag that startV1OrV2UpdatesCoroutine sets.
        if (batteryStatisticsClient2.isV2Active()) {
            batteryStatisticsClient2.invokeStopV2Updates()
        } else {
            batteryStatisticsClient2.invokeStopV1Updates()
            batteryStatisticsClient2.invokeStopV2CapabilityListener()
        }
    } finally {
        mutex.unlock()
    }
}
