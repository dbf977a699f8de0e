package com.google.android.gms.internal.wear_companion

/** Whether a watch is on Wi-Fi, as WatchModel.featureModels reports it to the restore step. */
interface WifiConnectionState {
  val isConnected: Boolean
}
