package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep

/** A failed discovery attempt. */
internal class DiscoveryFailure(
  /** The type of failure. See [WatchDiscoverySetupStep.Error] for more detail. */
  val error: WatchDiscoverySetupStep.Error
) : DiscoveryResult() {

  /**
   * Two failures are equal when their error values match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoveryFailure) return false
    if (error != other.error) return false
    return true
  }

  /**
   * Hash comes only from error, matching equals().
   */
  override fun hashCode(): Int {
    return error.hashCode()
  }

  override fun toString(): String {
    return "Failure(error=$error)"
  }
}
