package com.google.android.gms.internal.wear_companion

/** The row of [address] with the last setup status received from its watch, for a partial update. */
internal data class ReceivedStatusUpdate(
  @JvmField val address: String,
  @JvmField val lastReceivedStatus: SetupMessageStatus,
)
