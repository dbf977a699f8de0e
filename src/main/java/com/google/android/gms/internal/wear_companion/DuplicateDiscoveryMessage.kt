/*
 * Supplies, when invoked, the fixed log text for a repeated discovery start.
 */
package com.google.android.gms.internal.wear_companion

internal object DuplicateDiscoveryMessage : Function0<String> {
  override fun invoke() = "Duplicate call to StartDeviceDiscovery"
}
