/*
 * Blocks notifications by default; only a non-null tag listed in exceptionTags is bridged, so
 * untagged ones never are.
 */
package com.google.android.gms.internal.wear_companion

internal class NoBridgingConfig(val exceptionTags: Set<String>) : BridgingStrategy {
  override fun shouldBridge(tag: String?): Boolean {
    return tag != null && exceptionTags.contains(tag)
  }

  override fun toString(): String {
    return "NoBridging(exceptionTags=$exceptionTags)"
  }
}
