/*
 * Supplies log text for a capability missing from a node, printing the whole node set as well.
 */
package com.google.android.gms.internal.wear_companion

internal class CapabilityNotFoundMessage(
  private val capability: String,
  private val node: String,
  private val nodes: Set<Any?>,
) : () -> String {
  override fun invoke() = "Capability $capability not found: $node/$nodes"
}
