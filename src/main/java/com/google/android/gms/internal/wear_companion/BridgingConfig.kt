/*
 * Bridges every notification except those whose tag is in exceptionTags; untagged ones are always
 * bridged.
 */
package com.google.android.gms.internal.wear_companion

internal class BridgingConfig(val exceptionTags: Set<String>) : BridgingStrategy {
  override fun shouldBridge(tag: String?): Boolean {
    return !exceptionTags.contains(tag)
  }

  override fun toString(): String {
    return "Bridging(exceptionTags=$exceptionTags)"
  }
}
