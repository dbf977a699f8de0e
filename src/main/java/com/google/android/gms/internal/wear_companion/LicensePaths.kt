package com.google.android.gms.internal.wear_companion

/**
 * The watch paths of the licenses exchange: the message path a data request goes to, and the data
 * item path of the licenses index, and the capability of a watch that publishes it (V2). App and system
 * license items lie at the paths the index names.
 */
enum class LicensePaths(val path: String) {
  LICENSE_PATH("/licenses/request"),
  INDEX("/licenses/index"),
  CAPABILITY("capability_wear_1p_license_v2");

  val capability: String get() = path
}

/** Ids of the reachable nodes that offer the capability. */
internal suspend fun zzaou.getCapabilities(capability: String) = zzb(capability, false)
