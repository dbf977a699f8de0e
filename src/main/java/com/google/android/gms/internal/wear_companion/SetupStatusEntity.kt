/*
 * An immutable value pairing a watch address with its setup status.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus

internal data class SetupStatusEntity(
  @JvmField val address: String,
  @JvmField val watchSetupStatus: WatchSetupStatus,
)
