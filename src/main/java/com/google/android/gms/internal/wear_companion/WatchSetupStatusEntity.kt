package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

/**
 * Watch setup status of the watch at [address]. [lastSentStatus] is the last status sent to the
 * watch, while [lastReceivedStatus] is the last status received from it.
 */
internal data class WatchSetupStatusEntity(
  @JvmField val address: String,
  @JvmField val watchSetupStatus: WatchSetupStatus,
  @JvmField val lastSentStatus: SetupMessageStatus,
  @JvmField val lastReceivedStatus: SetupMessageStatus,
)
