package com.google.android.gms.internal.wear_companion

/**
 * Starts listening for eSIM device info changes and passes the fetched info to
 * [EsimModel.onEsimDeviceInfo].
 */
internal class DeviceInfoListener(private val model: EsimModel) {
  suspend operator fun invoke() {
    // Listening starts before the one-off fetch, so later changes still reach the callback.
    model.esimCommunicator.startListeningDeviceInfo(
      peerId = model.peerId,
      procCallback = model.deviceInfoCallback,
    )

    val fetchDeviceInfo = model.esimCommunicator.fetchDeviceInfo(peerId = model.peerId)
    // A null fetch leaves the device info as it was.
    if (fetchDeviceInfo != null) {
      model.onEsimDeviceInfo(esimDeviceInfo = fetchDeviceInfo)
    }
  }
}
