package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.companion.ProxyDnsSetting

/** Update the current DNS list. */
internal suspend fun writeDnsServers(monitor: ConnectivityStateTracker) {
  // Each server is Base64 encoded and joined with ';', e.g. two IPv4 servers give 8 + 1 + 8 chars.
  val result =
    monitor.settingManager
      .set(
        ProxyDnsSetting.proxyDnsServers,
        monitor.dnsServers.orEmpty().joinToString(";", transform = DnsAddressEncoder),
      )
      .await()
  // A failed write is only logged; it is not retried.
  if (!result.isSuccess()) {
    val tag = NetworkLog.TAG
    if (Log.isLoggable(tag, Log.WARN)) {
      // Split the message into parts that fit a log line.
      for (chunk in "Failed to write DNS state to Settings.".chunked(4064 - tag.length)) {
        Log.w(tag, chunk)
      }
    }
  }
}
