package com.google.android.gms.internal.wear_companion

import android.util.Log
import cdm.CompanionDeviceManagerBridge
import com.google.android.gms.wearable.ChannelClient
import kotlin.jvm.internal.Ref

/** Checks if the channel being closed is the channel used to sync to watch, and detaches. */
class ChannelCloseCallback(
  private val channelIsClosed: Ref.BooleanRef,
  private val channel: ChannelClient.Channel,
  private val permissionSyncer: CompanionDeviceManagerBridge,
  private val associationId: Int,
) : ChannelClient.ChannelCallback() {

  override fun onChannelClosed(
    channel: ChannelClient.Channel,
    closeReason: Int,
    appSpecificCloseReason: Int,
  ) {
    // Closes after the shared flag is set are ignored, as are other channels. This uses equals,
    // not identity, so a channel object equal to this one also detaches.
    if (channelIsClosed.element || this.channel != channel) {
      return
    }
    try {
      if (Log.isLoggable(CdmPermissionSyncerTag, Log.INFO)) {
        // Messages are split so that each part fits into a single logcat entry.
        "Channel closed, detaching the data transport"
          .chunked(4064 - CdmPermissionSyncerTag.length)
          .forEach { Log.i(CdmPermissionSyncerTag, it) }
      }
      permissionSyncer.detachSystemDataTransport(associationId)
    } catch (e: Exception) {
      if (Log.isLoggable(CdmPermissionSyncerTag, Log.WARN)) {
        "Failed to detach data transport"
          .chunked(4064 - CdmPermissionSyncerTag.length)
          .forEach { Log.w(CdmPermissionSyncerTag, it, e) }
      }
    }
  }
}
