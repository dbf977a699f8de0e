package com.google.android.gms.internal.wear_companion

import app.companion.CompanionSettingsBuilder

/** Sends the time sync messages to a watch on "/settings/rpc". */
interface zzfru {
  /** Asks the watch to start a time update. */
  fun zza(nodeId: String)

  /** Answers the watch's time sync update with the phone's time. */
  fun zzb(nodeId: String, timeSettingsBuilder: CompanionSettingsBuilder)
}
