/*
 * Turns a posted StatusBarNotification into either a ParsedNotificationImpl (parse) or a
 * NotificationCall (parseCall) for the wearable side. Both entry points share the private
 * extension helpers for the displayed timestamp, the app icon bitmap and intent ids. Actions go
 * through zzg, which picks the free-form rule for the whole list, then zze per action, which calls
 * zzh to filter remote inputs. Intent ids come from NotificationActionCache, with a random UUID
 * when the cache has none. The cell broadcast package set is computed once, at construction, from
 * the PackageManager.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.util.UUID
import notification.ConversationStyle
import notification.NotificationStyle

internal class NotificationParserImpl(
  context: Context,
  notificationStyleExtractor: NotificationExtractor,
  appsModel: AppsModel,
  notificationImportanceModel: ScreenLockNotificationFilter,
  notificationActionCache: NotificationActionCache,
  notificationImageProcessor: BitmapExtractor,
) : NotificationParser {
  private val zza: Context = context
  private val zzb: NotificationExtractor = notificationStyleExtractor
  private val zzc: AppsModel = appsModel
  private val zzd: ScreenLockNotificationFilter = notificationImportanceModel
  private val zze: NotificationActionCache = notificationActionCache
  private val zzf: BitmapExtractor = notificationImageProcessor

  // Packages with an activity handling cell broadcast messages
  private val zzg: Set<String> =
    context.packageManager
      .queryIntentActivities(
        Intent("android.provider.Telephony.SMS_CB_RECEIVED"),
        PackageManager.MATCH_ALL,
      )
      .map { it.activityInfo.packageName }
      .toSet()

  /**
   * Picks the timestamp to show: the notification's own `when` if EXTRA_SHOW_WHEN is true,
   * otherwise the time it was posted, so a notification with `when`=1000, postTime=2000 and no
   * show-when flag yields 2000.
   */
  private fun StatusBarNotification.zzc() =
    if (notification.extras.getBoolean(Notification.EXTRA_SHOW_WHEN)) {
      notification.`when`
    } else {
      postTime
    }

  /**
   * Returns null when the apps model has no icon for this package and user; otherwise the icon is
   * converted as an APP_ICON bitmap.
   */
  private fun StatusBarNotification.zzd(): Bitmap? {
    val delegate = zzc.getAppIcon(packageName, user) ?: return null
    return zzf.fromDrawable(delegate, ImageType.APP_ICON)
  }

  /**
   * Returns null when the action has no title or no PendingIntent, so such actions are dropped by
   * zzg's mapNotNull.
   */
  private fun NotificationCompat.Action.zze(useBackingRemoteInputs: Boolean): ParsedNotificationAction? {
    val actionBuilder = NotificationCompat.Action.WearableExtender(this)
    
    // In backing mode any non-null remoteInputs array, even an empty one, counts as free-form;
    // otherwise only the wearable inline hint decides.
    val acceptsFreeForm = if (useBackingRemoteInputs) {
      remoteInputs != null
    } else {
      actionBuilder.hintDisplayActionInline
    }

    val extras = this.extras
    val remoteIntentBundle = extras.getBundle("com.google.android.wearable.preview.extra.REMOTE_INTENT")
    
    val watchIntent = remoteIntentBundle?.let { bundle ->
      val type = bundle.getInt("type")
      val action = bundle.getString("action")
      val pkg = bundle.getString("packageName")
      val watchExtras = bundle.getBundle("extras")
      val flags = bundle.getInt("flags")
      
      // getInt defaults to 0, so a bundle without a "type" key, or without action or package
      // strings, gives no watch intent.
      if (type != 0 && action != null && pkg != null) {
        ParsedWatchIntentImpl(type, action, pkg, watchExtras, flags)
      } else {
        null
      }
    }

    val isOpenOnPhone = extras.getBoolean(
      "com.google.android.wearable.preview.extra.REMOTE_CONTENT_INTENT",
      false,
    )

    val title = this.title ?: return null
    val intent = this.actionIntent ?: return null

    return ParsedNotificationAction(
      title,
      intent,
      intent.zzf(),
      allowGeneratedReplies,
      zzh(),
      remoteInputs?.toList() ?: emptyList(),
      acceptsFreeForm,
      watchIntent,
      isOpenOnPhone,
    )
  }

  /**
   * Uses the cached id for this PendingIntent when present; otherwise a new random UUID is made on
   * every call, so two parses of an uncached intent get different ids.
   */
  private fun PendingIntent.zzf(): String {
    val intent = this
    return zze.getIntentId(intent) ?: UUID.randomUUID().toString()
  }

  private fun List<NotificationCompat.Action>.zzg(
    notificationStyle: NotificationStyle
  ): List<ParsedNotificationAction> {
    // One inline-hinted action in a ConversationStyle notification switches every action in the
    // list to the backing rule; for an empty list, or any other style, this is false.
    val useBackingRemoteInputs =
      notificationStyle is ConversationStyle && any { action ->
        val actionBuilder = NotificationCompat.Action.WearableExtender(action)
        actionBuilder.hintDisplayActionInline
      }
    return mapNotNull { it.zze(useBackingRemoteInputs = useBackingRemoteInputs) }
  }

  /**
   * Keeps a remote input if it has at least one choice or allows free form: choices null with free
   * form allowed is kept with an empty choice list, while choices empty and free form disallowed
   * is only logged and dropped.
   */
  private fun NotificationCompat.Action.zzh(): List<ParsedRemoteInputImpl> {
    val remoteInputs = mutableListOf<ParsedRemoteInputImpl>()
    this.remoteInputs?.forEach { remoteInput ->
      val choices = remoteInput.choices
      when {
          choices.isNullOrEmpty() && !remoteInput.allowFreeFormInput -> {
            val tag = NotificationParserTag.getTag()
            if (Log.isLoggable(tag, Log.WARN)) {
              val resultKey = remoteInput.resultKey
              // Split the message so no log line exceeds the logger's length limit
              ("Ignoring remote input that has no choices and doesn't allow free form input" +
                "resultKey= $resultKey")
                .chunked(4064 - tag.length)
                .forEach { Log.w(tag, it) }
            }
          }
        else -> {
          remoteInputs.add(
            ParsedRemoteInputImpl(
              remoteInput.resultKey,
              remoteInput.label,
              choices?.toList() ?: emptyList(),
              remoteInput.allowFreeFormInput,
            )
          )
        }
      }
    }
    return remoteInputs
  }

  /**
   * Call extras need API 31, so older devices always get null.
   */
  override fun parseCall(sbn: StatusBarNotification, appContext: Context): NotificationCall? {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
    
    val extras = sbn.notification.extras
    val answerIntent = extras.getParcelable<PendingIntent>(Notification.EXTRA_ANSWER_INTENT)
    val declineIntent = extras.getParcelable<PendingIntent>(Notification.EXTRA_DECLINE_INTENT)
    val hangUpIntent = extras.getParcelable<PendingIntent>(Notification.EXTRA_HANG_UP_INTENT)
    
    // Without a call person, or a person without a name, the notification is not treated as a
    // call.
    val callerName = extras.getParcelable<Person>(Notification.EXTRA_CALL_PERSON)
      ?.let { (it.name as CharSequence?)?.toString() } ?: return null
    
    // A call needs either both answer and decline intents or a hang-up intent; a lone answer
    // intent with no hang-up fails.
    if ((answerIntent == null || declineIntent == null) && hangUpIntent == null) return null
    
    val isVideo = extras.getBoolean(Notification.EXTRA_CALL_IS_VIDEO)
    // Ringing wins when both answer and decline exist; in the other branch the earlier check
    // guarantees hangUpIntent is non-null.
    val callState: CallState = if (answerIntent != null && declineIntent != null) {
      RingingCallState(answerIntent, declineIntent)
    } else {
      ActiveCallState(hangUpIntent!!)
    }
    
    return NotificationCall(
      appContext,
      sbn.key,
      sbn.packageName,
      callState,
      zzc.getAppLabel(sbn.packageName, sbn.user),
      sbn.zzd(),
      isVideo,
      callerName,
      sbn.zzc(),
    )
  }

  override fun parse(
    sbn: StatusBarNotification,
    ranking: NotificationListenerService.Ranking?,
    asUpdate: Boolean,
  ): ParsedNotificationImpl {
    val notificationData = sbn.notification
    // The extracted style also drives the free-form rule for both action lists below.
    val notificationStyle = zzb.extractNotification(sbn, ranking)
    // The content intent gets an id through the same cache-or-UUID path as actions.
    val contentIntentInfo =
      notificationData?.contentIntent?.let {
        ParsedContentIntent(it.zzf(), it)
      }

    val actions = mutableListOf<NotificationCompat.Action>()
    val actionCount = NotificationCompat.getActionCount(sbn.notification)
    for (i in 0 until actionCount) {
      val action = NotificationCompat.getAction(sbn.notification, i)
      // Assumes every index below the reported count yields an action.
      actions.add(action!!)
    }

    val extender = NotificationCompat.WearableExtender(notificationData)
    
    val smallIcon = sbn.notification.smallIcon
    val smallIconDrawable = smallIcon?.loadDrawable(zza)
    val smallIconBitmap = smallIconDrawable?.let {
        zzf.fromDrawable(it, ImageType.SMALL_ICON)
    }
    // Stays null unless the icon both loads and converts; isVector covers the compat class and the
    // platform VectorDrawable, matched by class name.
    val smallIconHolder = if (smallIconDrawable != null && smallIconBitmap != null) {
      val isVector = smallIconDrawable is VectorDrawableCompat || smallIconDrawable.javaClass.name == "android.graphics.drawable.VectorDrawable"
      ParsedSmallIcon(smallIconBitmap, isVector)
    } else {
      null
    }

    // The channel is only passed from API 27 on; on API 26 and below isSilent receives null.
    val reportedChannel = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) ranking?.channel else null

    // Cross-user notifications are flagged by comparing with this process's user; alert-once comes
    // from the FLAG_ONLY_ALERT_ONCE bit; the two action lists are the notification's own actions
    // and the wearable extender's actions; membership in zzg marks cell broadcast apps.
    return ParsedNotificationImpl(
      sbn.id,
      sbn.key,
      sbn.groupKey,
      NotificationCompat.isGroupSummary(sbn.notification),
      sbn.tag,
      sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE),
      sbn.zzc(),
      sbn.postTime,
      sbn.packageName,
      zzc.getAppLabel(sbn.packageName, sbn.user),
      sbn.notification.flags,
      sbn.userId,
      sbn.notification.group,
      sbn.user != Process.myUserHandle(),
      sbn.zzd(),
      smallIconHolder?.zza(),
      smallIconHolder?.zzb() ?: false,
      sbn.notification.getLargeIcon()?.loadDrawable(zza)?.let { zzf.fromDrawable(it, ImageType.LARGE_ICON) },
      sbn.notification.color,
      zzd.isSilent(sbn, reportedChannel),
      (sbn.notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) != 0,
      sbn.notification.groupAlertBehavior,
      extender.bridgeTag,
      NotificationCompat.getSubText(sbn.notification),
      notificationStyle,
      contentIntentInfo,
      actions.zzg(notificationStyle),
      extender.actions.zzg(notificationStyle),
      sbn.packageName in zzg,
      false,
      sbn.notification.category,
    )
  }
}
