/*
 * Implements RemoteEventHandler around a MessageSender, with each response addressed by the id of
 * the node to answer.
 */
package com.google.android.gms.internal.wear_companion

import remoteevent.RemoteEventHandler
import remoteevent.RemoteEventResponse

class RemoteEventSender(private val messageClientSender: MessageSender) : RemoteEventHandler {

  // Always fails without sending anything.
  override fun sendResponse(sourceNodeId: String, eventResponse: RemoteEventResponse) {
    throw NullPointerException()
  }
}
