/*
 * Follows connectivity changes through ConnectivityManager callbacks and forwards them to the
 * tracker. Capability changes are reduced to a network type and a metered flag and compared with
 * the status kept here. They are forwarded only when either value differs. A lost network always
 * forwards a disconnected status. Link property changes forward the DNS server list with no
 * comparison.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

/** A callback to monitor changes in connectivity. */
@TargetApi(24)
class NetworkStatusCallback(
  private val monitor: ConnectivityStateTracker,
  status: NetworkStatus,
) : ConnectivityManager.NetworkCallback() {
  /**
   * Holds the last forwarded status, or the constructor's status before any callback; the change
   * check compares against it.
   */
  private var currentStatus: NetworkStatus = status
  private val logTags = TagValidator.makeTagPair(NetworkLog.TAG, "[NetworkCallback]")

  override fun onCapabilitiesChanged(
    network: Network,
    capabilities: NetworkCapabilities,
  ) {
    // The first match wins. Without the internet capability the type is DISCONNECTED whatever the
    // transport. A network with both cellular and Wi-Fi transports counts as CELLULAR.
    val networkType =
      if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        NetworkType.DISCONNECTED
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
        NetworkType.CELLULAR
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        NetworkType.WIFI
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
        NetworkType.BLUETOOTH
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
        NetworkType.ETHERNET
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
        NetworkType.VPN
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
        NetworkType.WIFI_AWARE
      } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
        NetworkType.LOWPAN
      } else {
        NetworkType.UNKNOWN
      }

    // Metered unless the network reports the not-metered capability.
    val metered =
      !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)

    // Only update the network status when there's a type change or metered status change.
    if (
      currentStatus.networkType == networkType && currentStatus.isMetered == metered
    ) {
      return
    }

    val isLoggable =
      if (isUserBuild) Log.isLoggable(logTags[0], Log.DEBUG)
      else Log.isLoggable(logTags[0], Log.INFO)
    // Each chunk leaves room for the prefix, a space and the tag; with a 20-character tag and a
    // 17-character prefix, a chunk holds at most 4064 - 17 - 1 - 20 = 4026 characters.
    if (isLoggable) {
      // Split the message so that prefix, space and tag still fit a log line.
      val chunkSize = 4064 - logTags[1].length - 1 - logTags[0].length
      for (chunk in
        "Capabilities changed (networkType=$networkType, metered=$metered)".chunked(chunkSize)) {
        Log.d(logTags[0], logTags[1] + " " + chunk)
      }
    }

    // A DISCONNECTED type maps to the shared disconnected status and drops the metered flag; other
    // types keep both values.
    currentStatus =
      if (networkType == NetworkType.DISCONNECTED) {
        NetworkStatusDisconnected
      } else {
        NetworkStatusConnected(networkType, metered)
      }
    monitor.updateNetworkStatus(currentStatus)
  }

  override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
    // Forwarded on every change, with no comparison against earlier DNS lists.
    monitor.updateDnsServers(linkProperties.dnsServers)
  }

  override fun onLost(network: Network) {
    if (Log.isLoggable(logTags[0], if (isUserBuild) Log.DEBUG else Log.INFO)) {
      // Split the message so that prefix, space and tag still fit a log line.
      for (chunk in
        "Network lost".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], logTags[1] + " " + chunk)
      }
    }
    // Set unconditionally, so the next capability callback for a connected network differs from
    // the stored status and is forwarded.
    currentStatus = NetworkStatusDisconnected
    monitor.updateNetworkStatus(currentStatus)
  }
}
