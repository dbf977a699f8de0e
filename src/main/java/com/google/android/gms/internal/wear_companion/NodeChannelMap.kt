/*
 * Keeps three channel tables for each node: TCP channels by connection id, UDP channels by remote
 * address, and UDP_V2 channels by source and remote address pair. Call addNode before any lookup,
 * add or remove for a node, because those methods dereference the node's table with !! and throw
 * otherwise. addChannel and removeChannel choose the table from the channel's transport type, and
 * removeNode drops all three tables at once.
 */
package com.google.android.gms.internal.wear_companion

import java.net.InetSocketAddress

class NodeChannelMap {
  private val tcpChannels: HashMap<WearNodeConnection, HashMap<Int, NodeChannel>> = HashMap()
  private val udpChannels: HashMap<WearNodeConnection, HashMap<InetSocketAddress, NodeChannel>> = HashMap()
  private val udpV2Channels: HashMap<WearNodeConnection, HashMap<AddressPair, NodeChannel>> = HashMap()


  /**
   * Returns null for an unknown connection id, but throws if the node was never added.
   */
  fun getTcpChannel(node: WearNodeConnection, connectionId: Int) = tcpChannels[node]!![connectionId]
  fun getUdpChannel(node: WearNodeConnection, inetAddr: InetSocketAddress) = udpChannels[node]!![inetAddr]
  fun getUdpV2Channel(node: WearNodeConnection, srcAddress: InetSocketAddress, remoteAddress: InetSocketAddress) = udpV2Channels[node]!![AddressPair(srcAddress, remoteAddress)]

  /**
   * Returns an empty set for an unknown node, and a channel that appears in more than one table is
   * listed once.
   */
  fun getChannels(node: WearNodeConnection): Set<NodeChannel> {
    val tcp = tcpChannels[node]?.values ?: emptySet()
    val udp = udpChannels[node]?.values ?: emptySet()
    val udpv2 = udpV2Channels[node]?.values ?: emptySet()

    return tcp union udp union udpv2
  }

  /**
   * A channel replaces any channel already stored under the same key, and transport types other
   * than these three are ignored.
   */
  fun addChannel(nodeChannel: NodeChannel) {
    when(nodeChannel.type) {
      TransportType.TCP -> {
        tcpChannels[nodeChannel.node]!![nodeChannel.connectionId] = nodeChannel
      }
      TransportType.UDP -> {
        udpChannels[nodeChannel.node]!![nodeChannel.remoteAddress] = nodeChannel
      }
      TransportType.UDP_V2 -> {
        // A UDP_V2 channel without a source address throws here.
        val sourceAddress = nodeChannel.sourceAddress!!
        val remoteAddress = nodeChannel.remoteAddress

        udpV2Channels[nodeChannel.node]!![AddressPair(sourceAddress, remoteAddress)] = nodeChannel
      }
      else -> {}
    }
  }

  /**
   * Calling this for a node that is already present discards its existing channels.
   */
  fun addNode(node: WearNodeConnection) {
    tcpChannels[node] = HashMap()
    udpChannels[node] = HashMap()
    udpV2Channels[node] = HashMap()
  }

  fun dump(ipw: IndentingPrintWriter) {
    ipw.println("== NodeChannelMap ==")
    ipw.indentLevel = ipw.indentLevel + 1
    try {
      // Walks only the tcpChannels keys, which still lists each node because addNode fills all
      // three maps together.
      for ((node, channels) in tcpChannels) {
        ipw.println("${node.nodeId}:")
        ipw.indentLevel = ipw.indentLevel + 1
        try {
          ipw.println("TCP Channels: ${channels.size}")
          ipw.println("UDP Channels: ${udpChannels[node]?.size ?: 0}")
          ipw.println("UDP_V2 Channels: ${udpV2Channels[node]?.size ?: 0}")
        } finally {
          ipw.indentLevel = ipw.indentLevel - 1
        }
      }
    } finally {
      ipw.indentLevel = ipw.indentLevel - 1
    }
  }

  fun removeChannel(nodeChannel: NodeChannel) {
    when (nodeChannel.type) {
      TransportType.TCP -> {
        tcpChannels[nodeChannel.node]!!.remove(nodeChannel.connectionId)
      }
      TransportType.UDP -> {
        udpChannels[nodeChannel.node]!!.remove(nodeChannel.remoteAddress)
      }
      TransportType.UDP_V2 -> {        val sourceAddress = nodeChannel.sourceAddress!!
        val remoteAddress = nodeChannel.remoteAddress

        udpV2Channels[nodeChannel.node]!!.remove(AddressPair(sourceAddress, remoteAddress))
      }
      else -> {}
    }
  }

  fun removeNode(node: WearNodeConnection) {
    tcpChannels.remove(node)
    udpChannels.remove(node)
    udpV2Channels.remove(node)
  }
}
