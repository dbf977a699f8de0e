/*
 * Sends call-state records as messages on the call RPC path to each paired watch. It serves
 * watches that report the V2 call capability. createIncomingCall saves the number as currentCallId
 * and broadcasts a ringing record. deleteIncomingCall puts that id into a disconnected record, so
 * it refers to the same call only when it runs after the matching create. Both methods read the
 * paired-watch value once and send one message per peer id.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.call.CallController
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.android.libraries.wear.companion.watch.PairedWatch
import java.util.Calendar

internal class IncomingCallClientImplV2(
  private val telephonyInterface: CallController,
  private val messageClientSender: MessageSender,
  private val watchApi: WatchApi
) : EsimDataSource {

  /**
   * Holds the number from the latest createIncomingCall and starts empty, so a delete before any
   * create sends an empty session id.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  var currentCallId: String = ""

  override suspend fun fetchToken(startDataId: String) {
    throw NullPointerException()
  }

  override suspend fun loadState() {
    throw NullPointerException()
  }

  suspend fun createIncomingCall(incomingNumber: String) {
    currentCallId = incomingNumber
    // Log text is cut into pieces of 4064 minus the tag length; with a 20-character tag, a
    // 10000-character message logs as 4044, 4044 and 1912 characters.
    if (Log.isLoggable(IncomingCallV2Tags.TAG, Log.INFO)) {
      "createIncomingCall, incomingNumber: $incomingNumber"
        .chunked(4064 - IncomingCallV2Tags.TAG.length)
        .forEach { Log.i(IncomingCallV2Tags.TAG, it) }
    }

    // For example, "5551234" gives PRESENTATION_ALLOWED and "" gives PRESENTATION_UNDEFINED.
    val presentationType = if (incomingNumber.isNotEmpty()) {
      PresentationType.PRESENTATION_ALLOWED
    } else {
      PresentationType.PRESENTATION_UNDEFINED
    }

    val callInfo = CallInfoWriter._create(CallInfo.newBuilder())
    callInfo.callStatus = ConnectionState2.STATE_RINGING
    callInfo.sessionId = currentCallId
    callInfo.timeMillis = Calendar.getInstance().timeInMillis
    callInfo.isActive = true
    callInfo.phoneNumber = incomingNumber
    callInfo.direction = CallDirection.DIRECTION_INCOMING
    callInfo.videoState = presentationType
    callInfo.presentation = presentationType
    val eventRecord = callInfo._build()

    if (Log.isLoggable(IncomingCallV2Tags.TAG, Log.INFO)) {
      "createIncomingCall, call: $eventRecord"
        .chunked(4064 - IncomingCallV2Tags.TAG.length)
        .forEach { Log.i(IncomingCallV2Tags.TAG, it) }
    }

    // Only the value held at this moment is read; when it is null, no message is sent.
    val currentValue = watchApi.getPairedWatches().getCurrentValue()
    if (currentValue != null) {
      // A failed lookup of the paired watches sends nothing.
      val pairedWatches: List<PairedWatch>? = currentValue.getOrNull()
      // Every peer id gets the same bytes, sent one after another; an empty list sends nothing.
      pairedWatches?.map { it.peerId }?.forEach {
        messageClientSender.sendMessage(
          it, CallServiceDefinitions.callRpc.getPath(), eventRecord.toByteArray()
        )
      }
    }
  }

  suspend fun deleteIncomingCall() {
    if (Log.isLoggable(IncomingCallV2Tags.TAG, Log.INFO)) {
      "deleteIncomingCall, currentCallId: $currentCallId"
        .chunked(4064 - IncomingCallV2Tags.TAG.length)
        .forEach { Log.i(IncomingCallV2Tags.TAG, it) }
    }

    // This record carries no phone number or time; it shares sessionId, isActive and direction
    // with the ringing record.
    val callInfo = CallInfoWriter._create(CallInfo.newBuilder())
    callInfo.callStatus = ConnectionState2.STATE_DISCONNECTED
    val disconnectInfoWriter = DisconnectInfoWriter._create(DisconnectInfo.newBuilder())
    // The reason is always call-pulled, whatever ended the call.
    disconnectInfoWriter.value = DisconnectCode.DISCONNECT_CODE_CALL_PULLED
    callInfo.disconnectInfo = disconnectInfoWriter._build()
    callInfo.sessionId = currentCallId
    callInfo.isActive = true
    callInfo.direction = CallDirection.DIRECTION_INCOMING
    val eventRecord = callInfo._build()

    if (Log.isLoggable(IncomingCallV2Tags.TAG, Log.INFO)) {
      "deleteIncomingCall, call: $eventRecord"
        .chunked(4064 - IncomingCallV2Tags.TAG.length)
        .forEach { Log.i(IncomingCallV2Tags.TAG, it) }
    }

    // Sending works as in createIncomingCall: one message per paired watch on the call RPC path.
    val currentValue = watchApi.getPairedWatches().getCurrentValue()
    if (currentValue != null) {
      // A failed lookup of the paired watches sends nothing.
      val pairedWatches: List<PairedWatch>? = currentValue.getOrNull()
      pairedWatches?.map { it.peerId }?.forEach {
        messageClientSender.sendMessage(
          it, CallServiceDefinitions.callRpc.getPath(), eventRecord.toByteArray()
        )
      }
    }
  }
}
