package com.google.android.gms.internal.wear_companion

/** Asks a watch to send its battery data again. */
interface BatteryStatisticsMessageSender {
    fun sendRefresh(nodeId: String, version: BatteryDataVersion)
}
