package com.google.android.gms.internal.wear_companion

import java.net.InetAddress

/** The log tag of the phone's network status tracking, and how DNS servers are written in it. */
object NetworkLog {
  val TAG: String = LogFlags.truncateTag("NetworkStatus").also { TagValidator.validateTag(it) }

  val tag: String
    get() = TAG

  fun describeDnsServers(servers: List<InetAddress>): String = servers.joinToString { it.hostAddress ?: it.toString() }
}
