package com.google.android.gms.internal.wear_companion

/** Reacts to the companion device manager reporting an associated watch appearing or disappearing. */
interface DevicePresenceHandler {
  suspend fun onDeviceAppeared(address: String)

  suspend fun onDeviceDisappeared(address: String)
}
