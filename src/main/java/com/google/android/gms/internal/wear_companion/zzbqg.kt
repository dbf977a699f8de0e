/*
 * Adapts ChannelClient callbacks for one PacketChannelConnection: each close callback sends the
 * owner, the channel, its own name as a label and both codes to zzi, while channel opening is
 * ignored.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.ChannelClient.Channel

internal class zzbqg(private val owner: PacketChannelConnection) :
  ChannelClient.ChannelCallback() {
  override fun onChannelOpened(channel: Channel) {}

  /**
   * Codes pass through unchanged, so only the label string tells zzi which of the three close
   * callbacks fired.
   */
  override fun onChannelClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
    PacketChannelConnection.zzi(
      owner,
      channel,
      "onChannelClosed",
      closeReason,
      appSpecificErrorCode
    )
  }

  override fun onInputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
    PacketChannelConnection.zzi(
      owner,
      channel,
      "onInputClosed",
      closeReason,
      appSpecificErrorCode
    )
  }

  override fun onOutputClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
    PacketChannelConnection.zzi(
      owner,
      channel,
      "onOutputClosed",
      closeReason,
      appSpecificErrorCode
    )
  }
}
