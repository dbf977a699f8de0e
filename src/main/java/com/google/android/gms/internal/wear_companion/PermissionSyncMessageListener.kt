/*
 * For each incoming message, maps the sending node to a CDM association and passes the node id and
 * association id to the permission sync callback. The checks run in order: CDM available, watch
 * found by peer id, watch MAC present, and a matching association. The first check that fails logs
 * and returns, so the callback is not called. The message path and payload are never read.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.style.CdmConfiguration
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.watch.WatchApi

/** Listens for permission sync messages from a watch and starts a CDM permission sync. */
internal class PermissionSyncMessageListener(
  private val watchApi: WatchApi,
  private val cdmConfiguration: CdmConfiguration,
  private val cdmPermissionSyncer: PermissionSyncCallback,
) : MessageClient.OnMessageReceivedListener {
  override fun onMessageReceived(messageEvent: MessageEvent) {
    val cdm = cdmConfiguration.cdm
    if (cdm == null) {
      val tag = TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        "CDM is not available, unable to do permission sync.".chunked(4064 - tag.length).forEach {
          Log.i(tag, it)
        }
      }
      return
    }

    val watch = watchApi.getWatchByPeerId(messageEvent.sourceNodeId)
    if (watch == null) {
      val tag = TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Could not find watch with peer ID, unable to do permission sync"
          .chunked(4064 - tag.length)
          .forEach { Log.e(tag, it) }
      }
      return
    }

    val watchMac = watch.macAddress.orNull()
    if (watchMac == null) {
      val tag = TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Missing watch mac address, unable to do permission sync.".chunked(4064 - tag.length).forEach {
          Log.e(tag, it)
        }
      }
      return
    }
    // Addresses are compared as strings ignoring case, so "AA:BB" matches "aa:bb".
    val associations = cdm.associatedDeviceInfo.filter { it.address.toString().equals(watchMac, ignoreCase = true) }
    // The association with the highest id is used.
    val devices = associations.maxByOrNull { it.id }
    // maxByOrNull gives null when no association matched the MAC.
    if (devices == null) {
      val tag = TAG
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Association info was not found, unable to do permission sync."
          .chunked(4064 - tag.length)
          .forEach { Log.e(tag, it) }
      }
      return
    }

    val tag = TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      "Started permission sync for ${devices.name}, ${messageEvent.sourceNodeId}."
        .chunked(4064 - tag.length)
        .forEach { Log.i(tag, it) }
    }
    // The callback receives the association id, not the MAC address.
    cdmPermissionSyncer.onPermissionSynced(messageEvent.sourceNodeId, devices.id)
  }

  private companion object {
    val TAG: String
      get() = PermissionSyncTag.getTag()
  }
}
