package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Syncs the phone's Wi-Fi credentials to the watch node through the data layer's Wi-Fi client. */
internal interface WifiSyncGmsController {
  suspend fun syncConnectedWifiCredential(nodeId: String): SuccessOrFailure

  suspend fun syncWifiCredential(nodeId: String, ssid: String): SuccessOrFailure
}
