/*
 * Immutable pairing of a network status with its DNS server addresses.
 */
package com.google.android.gms.internal.wear_companion

import java.net.InetAddress

internal class NetworkSnapshot(
  val networkStatus: NetworkStatus,
  val dnsServers: List<InetAddress>,
)
