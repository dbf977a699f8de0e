package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log

/**
 * Actions are carried out by firing the call state's pending intents; hold, mute and DTMF cannot
 * be done this way and only log a warning.
 */
data class NotificationCall(
  private val appContext: Context,
  private val id: String,
  private val packageName: String,
  private val callState: zzbip,
  private val appName: String? = null,
  private val appIconBitmap: Bitmap? = null,
  private val isVideo: Boolean = false,
  private val displayName: String? = null,
  private val timeCreated: Long = 0L,
) : zzbgt {

  /**
   * Computed once from callState, which never changes, so a new state needs a new instance.
   */
  private val state = when (callState) {
    is zzbio -> zzge.STATE_RINGING
    is zzbim -> zzge.STATE_ACTIVE
    is zzbin -> zzge.STATE_DISCONNECTED
  }

  override fun zzd(): String = packageName

  override fun zzk(): Boolean = false

  override fun zzl(): Boolean = true

  override fun zzc(): String = id

  override fun zza(allowInfo: Boolean): zzen {
    val audioOptions =
      zzgi.zza().apply {
        zzc(true)
        if (allowInfo) {
          appName?.let { zzb(it) }
          appIconBitmap?.let {
            val bs = zzbjj.zze(it, 100)
            zza(com.google.protobuf.ByteString.copyFrom(bs, 0, bs.size))
          }
        }
      }

    val presentation =
      if (displayName.isNullOrEmpty()) {
        zzfv.PRESENTATION_UNDEFINED
      } else {
        zzfv.PRESENTATION_ALLOWED
      }

    // Video state: 3 for a bidirectional video call, 0 for audio only.
    val videoCallType = if (isVideo) 3 else 0

    // Only a zzbio call is reported as incoming.
    val callDirection =
      when (callState) {
        is zzbio -> zzeu.DIRECTION_INCOMING
        else -> zzeu.DIRECTION_UNKNOWN
      }

    val config = zzew.zza(zzen.zza())
    config.zzn(state)
    config.zzd(id)
    config.zzj(timeCreated)
    config.zzh(true)
    config.zzm(displayName.orEmpty())
    config.zzf(displayName.orEmpty())
    config.zzc(callDirection)
    config.zzo(videoCallType)
    config.zzl(presentation)
    config.zzg(presentation)
    config.zzp(audioOptions.build() as zzgi)
    return config.zza()
  }

  override fun zze() {
    when (callState) {
      is zzbio -> callState.zza().sendIntent()
      else -> logWarning("Answer called without ringing call.")
    }
  }

  override fun zzf() {
    when (callState) {
      is zzbio -> callState.zzb().sendIntent()
      is zzbim -> callState.zza().sendIntent()
      is zzbin -> logWarning("Disconnect called with disconnected call.")
    }
  }

  override fun zzg(onHold: Boolean) {
    logWarning("Cannot hold a notification call.")
  }

  override fun zzh(muted: Boolean) {
    logWarning("Cannot mute a notification call.")
  }

  override fun zzi(
    rejectReason: zzfy,
    reason: String?,
  ) {
    // Same branches as zzf; the reject reason and text are ignored.
    when (callState) {
      is zzbio -> callState.zzb().sendIntent()
      is zzbim -> callState.zza().sendIntent()
      is zzbin -> logWarning("Disconnect called with disconnected call.")
    }
  }

  override fun zzj(char: Char) {
    logWarning("Cannot sendDtmf to a notification call.")
  }

  override fun zzb(): zzge {
    return state
  }

  private fun PendingIntent.sendIntent(): Unit =
    this
      .run {
        // No fill-in intent, zero flags and empty options; any send exception goes to the caller.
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
    val tag = zzbir.zza()
    if (Log.isLoggable(tag, Log.WARN)) {
      // A tag of 10 characters gives chunks of 4054.
      for (chunk in message.chunked(4064 - tag.length)) {
        Log.w(tag, chunk)
      }
    }
  }
}
