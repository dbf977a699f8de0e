/*
 * Writes and removes an incoming-call data item at one fixed path through the data-layer writer.
 * It serves watches without the V2 call capability. createIncomingCall builds a start-call request
 * stamped with the current time, then stores its bytes. deleteIncomingCall clears the same exact
 * path, so the path string must match in both methods. The compat forwarder calls these two
 * methods directly, not the interface methods.
 */
package com.google.android.gms.internal.wear_companion

import android.text.TextUtils
import android.util.Log
import app.call.CallController
import java.util.Calendar

internal class IncomingCallClientImplV1(
  private val telephonyInterface: CallController,
  private val dataClientWriter: DataClientWriter
) : EsimDataSource {

  override suspend fun fetchToken(startDataId: String) {
    throw NullPointerException()
  }

  override suspend fun loadState() {
    throw NullPointerException()
  }

  suspend fun createIncomingCall(incomingNumber: String) {
    if (Log.isLoggable(IncomingCallV1Tags.getLogTag(), Log.INFO)) {
      "createIncomingCall, incomingNumber: $incomingNumber"
        .chunked(4064 - IncomingCallV1Tags.getLogTag().length)
        .forEach { Log.i(IncomingCallV1Tags.getLogTag(), it) }
    }

    // Each request carries the build time, the answer and silence flags, and the start_call
    // command.
    val startCallRequest = StartCallRequest.builder()
    startCallRequest.setCallTime(Calendar.getInstance().timeInMillis)
    startCallRequest.setCompanionCanAnswerCalls(true)
    startCallRequest.setSilenceRingerEnabled(true)
    startCallRequest.setStartCallCommand("start_call")

    // An empty number leaves the phone number unset, so the request has only time, flags and
    // command.
    if (!TextUtils.isEmpty(incomingNumber)) {
      startCallRequest.setPhoneNumber(incomingNumber)
    } else {
      if (Log.isLoggable(IncomingCallV1Tags.getLogTag(), Log.INFO)) {
        "Phone number $incomingNumber is not valid."
          .chunked(4064 - IncomingCallV1Tags.getLogTag().length)
          .forEach { Log.i(IncomingCallV1Tags.getLogTag(), it) }
      }
      if (!TextUtils.isEmpty(incomingNumber)) {
        startCallRequest.setDisplayOnlyPhoneNumber(incomingNumber)
      }
    }

    // The serialized request goes to the path that deleteIncomingCall later clears, with an empty
    // map as the third argument.
    dataClientWriter.writeDataItem(
      "/incomingcall/incoming_call", startCallRequest.build().toByteArray(), emptyMap(), true
    )
  }

  suspend fun deleteIncomingCall() {
    if (Log.isLoggable(IncomingCallV1Tags.getLogTag(), Log.INFO)) {
      "deleteIncomingCall"
        .chunked(4064 - IncomingCallV1Tags.getLogTag().length)
        .forEach { Log.i(IncomingCallV1Tags.getLogTag(), it) }
    }

    // Only this exact path is named, matching the write in createIncomingCall.
    dataClientWriter.delete(
      DeleteRequestBuilder().exactPath("/incomingcall/incoming_call")
    )
  }
}
