package com.google.android.gms.internal.wear_companion

import android.net.MacAddress
import cdm.CompanionDeviceManagerBridge

// The names the permission sync listener and its registrar use for what stands elsewhere.

/**
 * A startup listener that does its work in [onStart]: the SDK's startup listeners are [Resettable]s,
 * reset once when the SDK starts.
 */
internal interface VisibleBottomUpResetable : Resettable {
  fun onStart()

  override fun reset() = onStart()
}

/** The paths of the watch's settings messages (names and paths chosen in this build). */
internal enum class SettingsPaths(val path: String) {
  /** The watch asks the phone to sync its permissions to it through CDM. */
  PERMISSION_SYNC("/cdm/permission_sync"),
}

internal val CompanionDeviceManagerBridge.Association.address: MacAddress?
  get() = deviceMacAddress

internal val CompanionDeviceManagerBridge.Association.name: String?
  get() = displayName
