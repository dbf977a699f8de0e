package com.google.android.gms.internal.wear_companion

/** The log tag of the watch device info model. */
object WatchDeviceInfoModelLog {
  private val TAG: String = LogFlags.truncateTag("WatchDeviceInfoModel").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
