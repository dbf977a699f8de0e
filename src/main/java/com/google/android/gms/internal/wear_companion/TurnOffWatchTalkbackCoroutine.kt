/*
 * Asks the given node to turn off talkback, parses any reply as a TalkbackResponse and stores
 * whether it reported success in the talkback holder.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun ExitSetupStepImpl.turnOffWatchTalkback(nodeId: String) {
  logger.debug(TurnOffTalkbackLog)
  val response: ByteArray? = messageClientSender.sendRequest(nodeId, WearPaths.TURN_OFF_TALKBACK.path)
  val turnedOff: Boolean
  // A null reply and a reply that fails protobuf parsing are both logged and treated as false.
  if (response != null) {
    turnedOff = try {
      val parsed = TalkbackResponse.parseFrom(response)
      logger.verbose(TalkbackResponseLog(parsed))
      parsed.result
    } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
      logger.error(e, ResponseParseFailedLog)
      false
    }
  } else {
    logger.warn(NoResponseLog)
    turnedOff = false
  }
  // Each branch above ends here, so the holder receives true or false.
  talkbackTurnedOffHolder.update(turnedOff)
}
