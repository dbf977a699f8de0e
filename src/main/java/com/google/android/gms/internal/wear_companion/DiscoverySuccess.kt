/*
 * Result holding the devices discovered so far. Equality and hash code depend only on that list,
 * so two successes with equal device lists compare equal.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep

/** A successful discovery attempt. */
internal class DiscoverySuccess(
  /** The current list of discovered devices. */
  val discoveredDevices: List<WatchDiscoverySetupStep.DiscoveredDevice>
) : DiscoveryResult() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DiscoverySuccess) return false
    // List equality compares elements in order.
    if (discoveredDevices != other.discoveredDevices) return false
    return true
  }

  override fun hashCode(): Int {
    return discoveredDevices.hashCode()
  }

  override fun toString(): String {
    return "Success(discoveredDevices=$discoveredDevices)"
  }
}
