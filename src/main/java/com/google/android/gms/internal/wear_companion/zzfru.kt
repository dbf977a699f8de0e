package com.google.android.gms.internal.wear_companion

import app.companion.CompanionSettingsBuilder

/** Sends a watch the phone's time sync messages on "/settings/rpc". */
interface zzfru {
  /** Asks the watch to start a time update with the phone. */
  fun zza(nodeId: String)

  /** Sends the watch the phone's time, in the settings the watch sent. */
  fun zzb(nodeId: String, timeSettingsBuilder: CompanionSettingsBuilder)
}
