/*
 * Node state marking its connection as disconnected, printed with its identity hash.
 */
package com.google.android.gms.internal.wear_companion

/** The node is disconnected. */
class DisconnectedState(node: WearNodeConnection) : NodeState(node) {
  override fun toString() = "Disconnected($node)@${identityHash}"
}
