/*
 * Keeps one map of eSIM device info keyed by peer ID and, on each put, publishes that whole
 * accumulated map through a value store that starts at null.
 */
package com.google.android.gms.internal.wear_companion

import esimmodel.EsimDeviceInfo

/** Provides the latest map of device info by peer ID. */
class DeviceInfoMapStreamProvider {
    private val deviceInfoFlow = LatestValueStore<Map<String, EsimDeviceInfo>?>(null)
    private val deviceInfoByPeerId = mutableMapOf<String, EsimDeviceInfo>()

    fun getDeviceInfoFlow() = deviceInfoFlow.toCurrentFlowable()

    fun putDeviceInfo(peerId: String, deviceInfo: EsimDeviceInfo) {
        deviceInfoByPeerId.put(peerId, deviceInfo)
        deviceInfoFlow.setValue(deviceInfoByPeerId)
    }
}
