package com.google.android.gms.internal.wear_companion

/**
 * Formats a single [SystemFeature] capability as `"<number>:<name>"` for use when joining a
 * feature list into a human-readable log string.
 */
internal object CapabilityFormatter : (SystemFeature) -> String {
  /**
   * Number 3 with name X gives "3:X". joinToString joins entries with its default ", " separator.
   */
  override fun invoke(it: SystemFeature) = "${it.number}:${it.name}"
}
