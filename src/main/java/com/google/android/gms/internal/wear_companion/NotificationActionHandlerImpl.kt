/*
 * Handles action requests for bridged notifications, which arrive either as RPC messages on
 * /bridger/rpc (zze) or as local calls with reply text (zzd). Both paths build an optional reply
 * Bundle and meet in zzi, which checks the intent id against the action cache. zzi then tries the
 * cached action pending intent (zzg) and falls back to the content intent (zzh). zza must run
 * first: it starts collecting the vibrate-on-action setting and registers the message listener,
 * and zzb undoes both. A successful trigger gives a short vibration unless the setting is off or
 * the bits in zzc are set in communicator.zzd().
 */
package com.google.android.gms.internal.wear_companion

import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

import androidx.core.app.RemoteInput

import app.settings.SettingManager

import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn

import reply.RemoteInputReply

/*
 * Handles triggering actions on notifications after they have been bridged to the watch.
 */
class NotificationActionHandlerImpl(
  private val communicator: NotificationLookup,
  private val notificationActionCache: NotificationActionCache,
  private val messageClientReceiver: MessageListenerRegistry,
  private val messageClientSender: MessageSender,
  private val context: Context,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  settingManager: SettingManager,
  private val notificationDebugLogger: NotificationDebugLogger,
) : MessageClient.OnMessageReceivedListener, zzcyd {

  /**
   * Set to true by zza and to false by zzb; zzc returns it.
   */
  private var zzk: Boolean = false
  /**
   * Holds the job collecting zzm so that zzb can cancel it. It is null before zza and after zzb.
   */
  private var zzl: Job? = null
  /**
   * The vibrate-on-action setting, with true passed to zzdxp, shared on the main dispatcher with
   * SharingStarted.WhileSubscribed. The collection launched in zza keeps it subscribed while zzi
   * reads its value.
   */
  private val zzm =
    zzdxp
      .zza(settingManager, NotificationSettingsApi.SETTING_VIBRATE_ON_ACTION)
      .zza(true)
      .zza(CoroutineScope(mainCoroutineDispatcher.dispatcher), SharingStarted.WhileSubscribed())

  /**
   * Sends a pending intent, optionally with a fill-in intent. On API 34 and above, it calls
   * setPendingIntentBackgroundActivityStartMode by reflection with the value 1 and passes the
   * resulting options bundle to send. The context is passed only when there is a fill-in intent.
   */
  private fun zzf(pendingIntent: PendingIntent, intent: Intent?) {
    if (Build.VERSION.SDK_INT >= 34) {
      val options = ActivityOptions.makeBasic()

      val bundle =
        (options.javaClass
          .getMethod(
            "setPendingIntentBackgroundActivityStartMode",
            Int::class.javaPrimitiveType,
          )
          .invoke(options, 1) as ActivityOptions)
          .toBundle()

      pendingIntent.send(
        if (intent != null) context else null,
        0,
        intent,
        null,
        null,
        null,
        bundle,
      )
      return
    }

    // Below API 34 no options are passed. The three-argument send is used only when there is a
    // fill-in intent.
    if (intent == null) {
      pendingIntent.send()
    } else {
      @Suppress("DEPRECATION") pendingIntent.send(context, 0, intent)
    }
  }

  /**
   * Returns false if no action is cached for intentId or if its pending intent was cancelled, and
   * true once it is sent. Reply results are attached only when userInput is non-null and the
   * action has remote inputs. Otherwise the intent is sent bare, and only that branch records
   * ACTION_PENDING_INTENT_SENT.
   */
  private fun zzg(intentId: String, userInput: Bundle?): Boolean {
    val actionData = notificationActionCache.zzb(intentId)
    if (actionData == null) return false
    val remoteInputs = actionData.zzc()

    return try {
      if (userInput != null && remoteInputs.isNotEmpty()) {
        val intent = Intent()
        RemoteInput.addResultsToIntent(remoteInputs.toTypedArray(), intent, userInput)

        if (Log.isLoggable(zzb, Log.DEBUG)) {
          for (line in
            "Sending action $intentId pending intent with remote input results."
              .chunked(4064 - zzb.length)) {
            Log.d(zzb, line)
          }
        }

        zzf(actionData.zza(), intent)
      } else {
        if (Log.isLoggable(zzb, Log.DEBUG)) {
          for (line in "Sending action $intentId pending intent.".chunked(4064 - zzb.length)) {
            Log.d(zzb, line)
          }
        }
        with(NotificationLogger) {
          NotificationLogger.logNotification(notificationDebugLogger, zzdfy.ACTION_PENDING_INTENT_SENT, actionData.zzb())
        }

        zzf(actionData.zza(), null)
      }
      true
    } catch (e: PendingIntent.CanceledException) {
      if (Log.isLoggable(zzb, Log.WARN)) {
        for (line in "Action failed: pending intent was cancelled.".chunked(4064 - zzb.length)) {
          Log.w(zzb, line)
        }
      }
      with(NotificationLogger) {
        NotificationLogger.logNotification(notificationDebugLogger, zzdfy.ACTION_PENDING_INTENT_CANCELLED, actionData.zzb())
      }
      false
    }
  }

  /**
   * Runs only when zzg returns false. It needs both a cached content-intent entry and a currently
   * active notification with the same key; if either is missing, or the send is cancelled, it
   * returns false. After a send, the notification is removed through communicator.zzb only if
   * FLAG_AUTO_CANCEL is set, and the screen is woken in every successful case.
   */
  private fun zzh(intentId: String): Boolean {
    val contentIntentData = notificationActionCache.zzc(intentId)
    if (contentIntentData == null) return false
    val key = contentIntentData.zzb()
    val notification = communicator.zze().firstOrNull { it.key == key }
    if (notification == null) {
      if (Log.isLoggable(zzb, Log.WARN)) {
        for (line in
          "Notification for content intent: $intentId is no longer active."
            .chunked(4064 - zzb.length)) {
          Log.w(zzb, line)
        }
      }
      return false
    }

    return try {
      // The check uses DEBUG or INFO depending on LogFlags.isUserBuild(), but the line is always written at
      // debug level.
      if (if (LogFlags.isUserBuild()) Log.isLoggable(zzb, Log.DEBUG) else Log.isLoggable(zzb, Log.INFO)) {
        for (line in "Sending pending intent for $intentId.".chunked(4064 - zzb.length)) {
          Log.d(zzb, line)
        }
      }

      zzf(contentIntentData.zza(), null)

      // Only dismiss the notification if the AUTO_CANCEL flag is set
      val isAutoCancel = notification.notification.flags and Notification.FLAG_AUTO_CANCEL != 0
      if (isAutoCancel) {
        communicator.zzb(key)
        with(NotificationLogger) {
          NotificationLogger.logNotification(notificationDebugLogger, zzdfy.N10N_AUTO_CANCELLED_AFTER_CONTENT_INTENT_SENT, key)
        }
      }
      ScreenWaker.wakeUp(context, "NotifActionHandler")
      true
    } catch (e: PendingIntent.CanceledException) {
      with(NotificationLogger) {
        NotificationLogger.logNotification(notificationDebugLogger, zzdfy.CONTENT_INTENT_PENDING_INTENT_CANCELLED, key)
      }
      if (Log.isLoggable(zzb, Log.WARN)) {
        for (line in "Failed: pending intent was cancelled.".chunked(4064 - zzb.length)) {
          Log.w(zzb, line)
        }
      }
      false
    }
  }

  /**
   * A null id, or an id that notificationActionCache.zzh rejects, gives false before anything is
   * sent. The || short-circuits, so zzh runs only when zzg fails. For example, a cancelled action
   * pending intent still falls through to the content intent.
   */
  private fun zzi(intentId: String?, userInput: Bundle?): Boolean {
    if (intentId == null) {
      if (Log.isLoggable(zzb, Log.WARN)) {
        for (line in "Intent ID missing in bridged notification action.".chunked(4064 - zzb.length)) {
          Log.w(zzb, line)
        }
      }
      return false
    }

    // Do we still have an Action associated with this intent id?
    if (!notificationActionCache.zzh(intentId)) {
      if (Log.isLoggable(zzb, Log.WARN)) {
        for (line in "No Action or ContentIntent found for: $intentId".chunked(4064 - zzb.length)) {
          Log.w(zzb, line)
        }
      }
      return false
    }

    val success = zzg(intentId, userInput) || zzh(intentId)
    if (success) {
      // Feedback to indicate the action was triggered and sent successfully
      if (zzm.value) {
        // A null value counts as 0, which never overlaps zzc, so the vibration goes ahead. For
        // example, a value of 2 gives 2 and 3 = 2, which blocks the vibration, while a value of 4
        // gives 4 and 3 = 0, which allows it.
        val currentFilter = communicator.zzd() ?: 0

        val isBlocked = (currentFilter and zzc) != 0
        if (!isBlocked) {
          // Fires one 200 ms pulse at default amplitude. Nothing happens if no Vibrator service is
          // returned.
          context
            .getSystemService(Vibrator::class.java)
            ?.vibrate(
              VibrationEffect.createOneShot(
                zzd.inWholeMilliseconds,
                VibrationEffect.DEFAULT_AMPLITUDE,
              )
            )
        }
      }
    } else {
      if (Log.isLoggable(zzb, Log.ERROR)) {
        for (line in "Couldn't handle action request with id: $intentId".chunked(4064 - zzb.length)) {
          Log.e(zzb, line)
        }
      }
    }

    return success
  }

  override fun onMessageReceived(messageEvent: MessageEvent) {
    if (messageEvent.getPath() != "/bridger/rpc") {
      if (Log.isLoggable(zzb, Log.ERROR)) {
        for (line in
          "Unknown message event path ${messageEvent.getPath()}.".chunked(4064 - zzb.length)) {
          Log.e(zzb, line)
        }
      }

      return
    }

    // Only requests of type bridged_action are handled. Other types are logged and get no reply.
    val request = zzqf.zza(messageEvent.getData())
    if (request.zze() == "bridged_action") {
      val result = zze(request)
      val senderNode = messageEvent.getSourceNodeId()
      // The response echoes request.zzd() and carries the boolean result together with the value
      // 1. It is sent to the node the request came from.
      val responseBuilder = zzqi.zza()
      responseBuilder.zzb(request.zzd())
      val resultBuilder = zzql.zza()
      resultBuilder.zza(result)
      resultBuilder.zzb(1)
      responseBuilder.zza(resultBuilder.zzc())
      val response = responseBuilder.zzc()
      messageClientSender.sendMessage(
        senderNode,
        "/bridger/result",
        response.zzb(), null
      )
    } else {
      if (Log.isLoggable(zzb, Log.WARN)) {
        for (line in "Unknown bridged action encountered.".chunked(4064 - zzb.length)) {
          Log.w(zzb, line)
        }
      }
    }
  }

  /** Starts collecting the vibration setting and listening for bridged action requests. */
  override fun zza() {
    // Launches the collection that keeps zzm subscribed before registering for RPC messages.
    zzl = zzm.launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
    messageClientReceiver.addListener("/bridger/rpc", this)
    zzk = true
  }

  /**
   * If zzl is already null, the cancel step is skipped. The listener is removed and the flag
   * cleared either way.
   */
  override fun zzb() {
    zzl?.let { it.cancel() }
    zzl = null
    messageClientReceiver.removeListener("/bridger/rpc", this)
    zzk = false
  }

  override fun zzc(): Boolean {
    return zzk
  }

  /**
   * Each reply is stored as a CharSequence under its key, and a repeated key keeps the last text.
   * An empty list yields null, so zzg sends the action without remote-input results.
   */
  override fun zzd(intentId: String, userInputResults: List<RemoteInputReply>): Boolean {
    if (Log.isLoggable(zzb, Log.INFO)) {
      for (line in "trigger notification action: $intentId".chunked(4064 - zzb.length)) {
        Log.i(zzb, line)
      }
    }
    val userInput: Bundle?
    if (userInputResults.isEmpty()) {
      userInput = null
    } else {
      val bundle = Bundle()
      userInputResults.forEach { item ->
        bundle.putCharSequence(item.key, item.text)
      }
      userInput = bundle
    }

    return zzi(intentId, userInput)
  }

  /**
   * The intent id is taken from requestData.zzc(). When zzf() is false, no input bundle is built.
   * Otherwise zzb() is written into a DataMap and each key's entry is decoded: zzc() is used when
   * zze() holds, zzdbn.zzb(zzb()) when zzd() holds, and keys matching neither are dropped.
   */
  fun zze(requestData: zzqf): Boolean {
    if (Log.isLoggable(zzb, Log.INFO)) {
      for (line in "handle bridged action: ${requestData.zzc()}".chunked(4064 - zzb.length)) {
        Log.i(zzb, line)
      }
    }
    val intentId = requestData.zzc()
    val userInput: Bundle?
    if (!requestData.zzf()) {
      userInput = null
    } else {
      val remoteInputs = requestData.zzb()
      val bundle = Bundle()
      val dataMap = DataMap()
      remoteInputs.zza(dataMap)
      for (key in dataMap.keySet()) {
        val entry = zzsk.zza()
        entry.zza(dataMap.getDataMap(key))
        if (entry.zze()) {
          bundle.putCharSequence(key, entry.zzc())
        } else if (entry.zzd()) {
          bundle.putCharSequence(key, zzdbn.zzb(entry.zzb()))
        }
      }
      userInput = bundle
    }
    return zzi(intentId, userInput)
  }

  companion object {
    /**
     * Truncated by LogFlags and validated once when the companion object loads. Every chunked log
     * line in this class splits at 4064 minus this tag's length.
     */
    private val zzb: String = LogFlags.truncateTag("NotifActionHandler").also { TagValidator.validateTag(it) }
    /**
     * Mask tested against communicator.zzd() in zzi. Any overlap with its two low bits suppresses
     * the vibration.
     */
    private const val zzc = 3
    /**
     * Length of the one-shot vibration that follows a successful action.
     */
    private val zzd = 200.toDuration(DurationUnit.MILLISECONDS)
  }
}
