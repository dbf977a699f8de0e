package com.google.android.gms.internal.wear_companion

import pairing.BooleanResult

/** Removes a watch from the phone: its connection configuration, association and bond. */
interface zzfsg {
  /** Factory resets the watch and removes only its connection configuration. */
  suspend fun zzb(configurationKey: String, peerId: String): BooleanResult

  /** Removes a watch that has no watch model yet, by configuration key and Bluetooth address. */
  suspend fun zzc(configurationKey: String, deviceKey: String): BooleanResult

  /** Factory resets a connected watch if asked, then removes it. */
  suspend fun zzd(
    watch: WatchModel,
    forceWipe: Boolean,
    noUnpairOnFailure: Boolean,
    pauseAfterAppUnpairMs: Boolean,
  ): BooleanResult
}
