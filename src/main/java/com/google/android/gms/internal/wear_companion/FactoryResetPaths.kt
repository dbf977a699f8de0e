package com.google.android.gms.internal.wear_companion

/**
 * Message paths of the factory reset: the phone's request, and the watch's acknowledgment (under
 * the prefix the phone listens to).
 */
enum class FactoryResetPaths(private val path: String) {
  zza("/factory_reset"),
  zzb("companion_unpaired");

  fun zzb(): String = path
}
