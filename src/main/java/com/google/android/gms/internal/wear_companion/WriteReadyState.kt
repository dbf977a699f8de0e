/*
 * NodeState subtype carrying a node, printed as WriteReady with its identity hash.
 */
package com.google.android.gms.internal.wear_companion

class WriteReadyState(node: WearNodeConnection) : NodeState(node) {
  override fun toString() = "WriteReady($node)@${identityHash}"
}
