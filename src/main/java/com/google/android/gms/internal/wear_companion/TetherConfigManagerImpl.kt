/*
 * Sends a tether configuration to a watch through the message sender and reports whether the watch
 * replied. setTetherConfig maps the setup ConnectionType to the matching TetherConfigType. It then
 * calls sendTetherConfig up to three times and stops at the first success. Each attempt serializes
 * a TetherConfig message and sends it to the node on the tether config path. An attempt succeeds
 * only if a reply arrives and parses as a TetherConfigResponse.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.model.ConnectionType

internal class TetherConfigManagerImpl(
  private val messageClientSender: MessageSender,
) : TetherConfigManager {
  override suspend fun setTetherConfig(address: String, connectionType: ConnectionType): SuccessOrFailure {
    val tetherConfigType =
      when (connectionType) {
        ConnectionType.TETHERED -> TetherConfigType.TETHERED
        ConnectionType.UNTETHERED -> TetherConfigType.UNTETHERED
        ConnectionType.RESTRICTED -> TetherConfigType.RESTRICTED
      }
    // Up to three attempts until the watch accepts the config.
    repeat(3) {
      // A null reply and a parse failure both count as a failed attempt, so FAILURE is returned
      // only after three failures in a row.
      if (sendTetherConfig(address, tetherConfigType).isSuccess) {
        return SuccessOrFailure.SUCCESS
      }
    }
    return SuccessOrFailure.FAILURE
  }

  private suspend fun sendTetherConfig(
    address: String,
    tetherConfigType: TetherConfigType,
  ): SuccessOrFailure {
    val tetherConfigResponseBytes =
      messageClientSender.sendMessageSuspend(
        nodeId = address,
        path = WearTether.TETHER_CONFIG.path,
        payload = TetherConfig.newBuilder().setType(tetherConfigType).build().toByteArray(),
      ) ?: return SuccessOrFailure.FAILURE
    return try {
      TetherConfigResponse.parseFrom(tetherConfigResponseBytes)
      // log after parsing completed; long messages are split into several log lines
      val tag = TetherConfigLog.getTag()
      // Chunks are sized so that tag plus message stay within 4064 characters. With a 20-character
      // tag, each chunk holds at most 4044 characters, so this short message is logged as one
      // line.
      if (Log.isLoggable(tag, Log.INFO)) {
        "Set TetherConfig: ${tetherConfigType.name} to the watch."
          .chunked(4064 - tag.length)
          .forEach { Log.i(tag, it) }
      }
      SuccessOrFailure.SUCCESS
    } catch (exception: com.google.protobuf.InvalidProtocolBufferException) {
      val tag = TetherConfigLog.getTag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Failed parsing TetherConfig response"
          .chunked(4064 - tag.length)
          .forEach { Log.e(tag, it, exception) }
      }
      SuccessOrFailure.FAILURE
    }
  }
}
