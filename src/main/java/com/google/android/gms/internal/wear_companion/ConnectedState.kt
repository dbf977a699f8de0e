package com.google.android.gms.internal.wear_companion

/** The node is connected. */
class ConnectedState(node: WearNodeConnection) : NodeState(node) {
  /**
   * The identity hash tells apart separate state objects for the same node.
   */
  override fun toString() = "Connected($node)@${identityHash}"
}
