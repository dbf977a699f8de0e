/*
 * Supplies log text naming a capability and the node it was found on.
 */
package com.google.android.gms.internal.wear_companion

internal class CapabilityFoundMessage(private val capability: String, private val node: String) :
    () -> String {
  override fun invoke() = "Capability $capability found in node: $node"
}
