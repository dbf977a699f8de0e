package com.google.android.gms.internal.wear_companion

/** Polls a watch's battery data at an interval while its statistics are watched. */
interface BatteryStatisticsUpdateHandler {
    fun resetPollCount()

    fun setUpdateIntervalInMillis(updateIntervalInMillis: Long)

    fun startPolling(nodeId: String, version: BatteryDataVersion)

    fun stopPolling()
}
