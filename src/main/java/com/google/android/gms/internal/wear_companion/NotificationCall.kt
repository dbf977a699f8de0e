/*
 * Presents a call taken from another app's notification as a CallSession. The call's state is
 * fixed when the object is built, and every field is a val, so a changed call needs a new
 * instance. createAudio packs the call's details, plus the optional app name and icon, into a
 * CallRequest2 message. answer, disconnect and sendInfo fire the PendingIntents held by the
 * RingingCallState or ActiveCallState. Hold, mute and DTMF only log a warning.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log

data class NotificationCall(
  private val appContext: Context,
  private val id: String,
  private val packageName: String,
  private val callState: CallState,
  private val appName: String? = null,
  private val appIconBitmap: Bitmap? = null,
  private val isVideo: Boolean = false,
  private val displayName: String? = null,
  private val timeCreated: Long = 0L,
) : CallSession {

  /**
   * The when has no else branch, so a new CallState subtype will not compile until it is mapped
   * here. ActiveCallState2 is reported as disconnected.
   */
  private val state = when (callState) {
    is RingingCallState -> ConnectionState2.STATE_RINGING
    is ActiveCallState -> ConnectionState2.STATE_ACTIVE
    is ActiveCallState2 -> ConnectionState2.STATE_DISCONNECTED
  }

  /**
   * The number slot carries the source app's package name, not a phone number.
   */
  override fun getNumber(): String = packageName

  override fun isMuted(): Boolean = false

  // Read by the call client as "bridged from a notification".
  override fun isOnHold(): Boolean = true

  override fun getCallId(): String = id

  /**
   * allowInfo controls only the app name and icon, and each is skipped when null. The
   * notification-call flag is always set.
   */
  override fun createAudio(allowInfo: Boolean): CallRequest2 {
    val audioOptions =
      CallMessage.newBuilder().apply {
        setNotificationCall(true)
        if (allowInfo) {
          appName?.let { setAppName(it) }
          appIconBitmap?.let {
            // The bitmap is turned into bytes by zzbjj.zza.zze with 100, and the whole array is
            // copied into the message.
            val bs = zzbjj.zza.zze(it, 100)
            setAppIcon(com.google.protobuf.ByteString.copyFrom(bs, 0, bs.size))
          }
        }
      }

    // A null or empty displayName, such as "", gives UNDEFINED. Any other text, such as "Caller",
    // gives ALLOWED.
    val presentation =
      if (displayName.isNullOrEmpty()) {
        PresentationType.PRESENTATION_UNDEFINED
      } else {
        PresentationType.PRESENTATION_ALLOWED
      }

    // Video state: 3 for a bidirectional video call, 0 for audio only.
    val videoCallType = if (isVideo) 3 else 0

    // Only a ringing call is reported as incoming.
    val callDirection =
      when (callState) {
        is RingingCallState -> Direction.DIRECTION_INCOMING
        else -> Direction.DIRECTION_UNKNOWN
      }

    val config = CallRequest2.newBuilder()
    config.setState(state)
    config.setSessionId(id)
    // timeCreated defaults to 0 when the caller gives none.
    config.setDeadline(timeCreated)
    config.setEnabled(true)
    // A null displayName becomes "" in both the participant and phone number fields.
    config.setParticipantId(displayName.orEmpty())
    config.setPhoneNumber(displayName.orEmpty())
    config.setCallStatus(callDirection)
    config.setSequence(videoCallType)
    config.setAudioRoute(presentation)
    config.setVideoState(presentation)
    config.setOptions(audioOptions.build() as CallMessage)
    return config.build() as CallRequest2
  }

  /**
   * Only a ringing state carries an answer intent.
   */
  override fun answer() {
    when (callState) {
      is RingingCallState -> callState.answerIntent.sendIntent()
      else -> logWarning("Answer called without ringing call.")
    }
  }

  /**
   * A ringing call is declined and an active call is hung up.
   */
  override fun disconnect() {
    when (callState) {
      is RingingCallState -> callState.declineIntent.sendIntent()
      is ActiveCallState -> callState.hangupIntent.sendIntent()
      is ActiveCallState2 -> logWarning("Disconnect called with disconnected call.")
    }
  }

  override fun setOnHold(onHold: Boolean) {
    logWarning("Cannot hold a notification call.")
  }

  override fun setMutedState(muted: Boolean) {
    logWarning("Cannot mute a notification call.")
  }

  override fun sendInfo(
    rejectReason: RejectReason,
    reason: String?,
  ) {
    // Same branches as disconnect; the reject reason and text are ignored.
    when (callState) {
      is RingingCallState -> callState.declineIntent.sendIntent()
      is ActiveCallState -> callState.hangupIntent.sendIntent()
      is ActiveCallState2 -> logWarning("Disconnect called with disconnected call.")
    }
  }

  override fun playDtmf(char: Char) {
    logWarning("Cannot sendDtmf to a notification call.")
  }

  override fun getCallInfo(): ConnectionState2 {
    return state
  }

  /**
   * Starts the intent's IntentSender from appContext with no fill-in intent, zero flag values and
   * an empty options bundle.
   */
  private fun PendingIntent.sendIntent(): Unit =
    this
      .run {
        appContext.startIntentSender(
          intentSender,
          null,
          0,
          0,
          0,
          Bundle.EMPTY,
        )
      }

  // Long messages are split so that logcat does not truncate them.
  private fun logWarning(message: String) {
    val tag = CallClientConfig.getTag()
    if (Log.isLoggable(tag, Log.WARN)) {
      // Each chunk is at most 4064 minus the tag length in characters. For example, a 10-character
      // tag gives chunks of up to 4054.
      for (chunk in message.chunked(4064 - tag.length)) {
        Log.w(tag, chunk)
      }
    }
  }
}
