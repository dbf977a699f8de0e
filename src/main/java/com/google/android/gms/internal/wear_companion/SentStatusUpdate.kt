package com.google.android.gms.internal.wear_companion

/** The row of [address] with the last setup status sent to its watch, for a partial update. */
internal data class SentStatusUpdate(
  @JvmField val address: String,
  @JvmField val lastSentStatus: SetupMessageStatus,
)
