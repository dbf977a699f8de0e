package com.google.android.gms.internal.wear_companion

import android.text.TextUtils
import android.util.Log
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

  /**
   * Publishes a start-call request as a data item at a fixed path. An empty number leaves
   * phoneNumber unset on the request.
   */
  suspend fun createIncomingCall(incomingNumber: String) {
    if (Log.isLoggable(IncomingCallV1Tags.TAG, Log.INFO)) {
      "createIncomingCall, incomingNumber: $incomingNumber"
        .chunked(4064 - IncomingCallV1Tags.TAG.length)
        .forEach { Log.i(IncomingCallV1Tags.TAG, it) }
    }

    val startCallRequest = StartCallRequest.newBuilder()
    // Device wall-clock time in epoch milliseconds at the moment the request is built.
    startCallRequest.timeMillis = Calendar.getInstance().timeInMillis
    startCallRequest.companionCanAnswerCalls = true
    startCallRequest.isSilenceRingerEnabled = true
    startCallRequest.startCallCommand = "start_call"

    if (!TextUtils.isEmpty(incomingNumber)) {
      startCallRequest.phoneNumber = incomingNumber
    } else {
      if (Log.isLoggable(IncomingCallV1Tags.TAG, Log.INFO)) {
        "Phone number $incomingNumber is not valid."
          .chunked(4064 - IncomingCallV1Tags.TAG.length)
          .forEach { Log.i(IncomingCallV1Tags.TAG, it) }
      }
      if (!TextUtils.isEmpty(incomingNumber)) {
        startCallRequest.displayOnlyPhoneNumber = incomingNumber
      }
    }

    // The payload is the built request in serialized bytes. deleteIncomingCall removes this same
    // path, so both paths must stay identical.
    dataClientWriter.putData(
      "/incomingcall/incoming_call", startCallRequest.build().toByteArray()
    )
  }

  suspend fun deleteIncomingCall() {
    if (Log.isLoggable(IncomingCallV1Tags.TAG, Log.INFO)) {
      "deleteIncomingCall"
        .chunked(4064 - IncomingCallV1Tags.TAG.length)
        .forEach { Log.i(IncomingCallV1Tags.TAG, it) }
    }

    // Must match the path written by createIncomingCall, or the start-call item is left in place.
    dataClientWriter.deleteData(
      DeleteRequestBuilder().exactPath("/incomingcall/incoming_call")
    )
  }
}
