package com.google.android.gms.internal.wear_companion

/** Carries a packet of bytes for the node. */
class PacketState(
  node: WearNodeConnection,
  val packet: ByteArray
) : NodeState(node) {
  /**
   * Only the packet length is printed, never its bytes.
   */
  override fun toString() = "Packet($node, len=${packet.size})@${identityHash}"
}
