package com.google.android.gms.internal.wear_companion

/** Provides the latest map of device info by peer ID. */
class DeviceInfoMapStreamProvider {
    private val deviceInfoFlow = LatestValueStore<Map<String, o9.a>?>(null)
    private val deviceInfoByPeerId = mutableMapOf<String, o9.a>()

    fun getDeviceInfoFlow() = deviceInfoFlow.toCurrentFlowable()

    fun putDeviceInfo(peerId: String, deviceInfo: o9.a) {
        // A repeated peerId replaces its earlier entry; the whole map is published after every
        // put.
        deviceInfoByPeerId.put(peerId, deviceInfo)
        deviceInfoFlow.setValue(deviceInfoByPeerId)
    }
}
