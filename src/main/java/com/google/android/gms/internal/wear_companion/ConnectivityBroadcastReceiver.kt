package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/** Broadcast receiver that refreshes the monitor's state when connectivity changes. */
@TargetApi(23)
class ConnectivityBroadcastReceiver(private val monitor: ConnectivityStateTracker) :
  BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    val tag = NetworkLog.TAG
    // On user builds DEBUG must be enabled, otherwise INFO; the message is still written through
    // Log.d.
    if (Log.isLoggable(tag, if (isUserBuild) Log.DEBUG else Log.INFO)) {
      // Split the message into parts that fit a log line.
      for (chunk in "[BroadcastReceiver] Connectivity status changed.".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }

    // The intent extras are not read; the monitor re-reads the whole state, then stores DNS
    // servers before status.
    val state = monitor.buildCurrentState()

    monitor.updateDnsServers(state.dnsServers)

    monitor.updateNetworkStatus(state.networkStatus)
  }
}
