package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.service.notification.StatusBarNotification
import android.util.Log

internal class ScreenLockNotificationFilter(
    private val context: Context,
    private val screenLockNotificationSilencingModel: Dumpable
) : NotificationImportanceModel {
    /** The silent-notification filter's check: whether a notification would not alert. */
    override fun zza(sbn: StatusBarNotification, channel: NotificationChannel?) = isFiltered(sbn, channel)

    override fun zzb(sbn: StatusBarNotification, channel: NotificationChannel?) = isSilent(sbn, channel)

    /**
     * The channel decides, unless it is the default channel of a pre-O app. In that case the
     * notification is filtered when it has no vibration default, no vibrate pattern and no sound.
     */
    fun isFiltered(
        sbn: StatusBarNotification,
        channel: NotificationChannel?,
    ): Boolean =
        if (channel != null && !isMiscellaneousForOldApp(context, channel, sbn.packageName)) {
            !isHighImportance(channel)
        } else {
            (sbn.notification.defaults and Notification.DEFAULT_VIBRATE) == 0 &&
                    sbn.notification.vibrate == null &&
                    sbn.notification.sound == null
        }

    fun isSilent(sbn: StatusBarNotification, channel: NotificationChannel?): Boolean {
        // While the silencing model holds true, this returns false before any channel or
        // notification check.
        if (screenLockNotificationSilencingModel.getResultHolder().currentValue == true) {
            val tag = NotificationImportanceTag.tag()
            if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                // Split the message into parts of at most 4064 - tag.length characters.
                val message = "Silencing notification while using phone"
                // With a 20-character tag, each chunk is at most 4044 characters.
                message.chunked(4068 - 4 - tag.length).forEach { Log.d(tag, it) }
            }

            return false
        }

        // For the miscellaneous channel of apps targeting an SDK below O, the notification's own vibration and
        // sound settings are used instead of the channel's.
        return if (channel != null && !isMiscellaneousForOldApp(context, channel, sbn.packageName)) {
            hasAlertingSignal(channel)
        } else {
            (sbn.notification.defaults and Notification.DEFAULT_VIBRATE) != 0 ||
            sbn.notification.vibrate != null ||
            sbn.notification.sound != null
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun isHighImportance(channel: NotificationChannel): Boolean {
        // Only importances above LOW count, so LOW, MIN and NONE are never high.
        return NotificationManager.IMPORTANCE_LOW < channel.importance
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun isMiscellaneousForOldApp(context: Context, channel: NotificationChannel, packageName: String): Boolean {
        // Only the default channel can be treated as legacy.
        if (channel.id != NotificationChannel.DEFAULT_CHANNEL_ID) return false

        val packageTargetSdk: Int = try {
            context.packageManager.getPackageInfo(packageName, 0).applicationInfo!!.targetSdkVersion
        } catch (nameNotFound: PackageManager.NameNotFoundException) {
            val tag = NotificationImportanceTag.tag()
            if (Log.isLoggable(tag, Log.WARN)) {
                // Split the message into parts of at most 4064 - tag.length characters.
                val message = "Failed to get targetSdk version of $packageName"
                message.chunked(4068 - 4 - tag.length).forEach { Log.w(tag, it, nameNotFound) }
            }

            // If the target SDK can't be read, the channel is not treated as a legacy one.
            Build.VERSION_CODES.O
        }
        // Apps targeting below O predate channels, so their default channel settings are not used.
        return packageTargetSdk < Build.VERSION_CODES.O
    }

    /**
     * Whether the channel has more than low importance and either vibrates or has a sound.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun hasAlertingSignal(channel: NotificationChannel): Boolean {
        val hasHighImportance = isHighImportance(channel)
        val shouldVibrate = channel.shouldVibrate()
        val hasSound = channel.sound != null

        val tag = NotificationImportanceTag.tag()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            // Split the message into parts of at most 4064 - tag.length characters.
            val message = "hasHighImportance: ${hasHighImportance}, shouldVibrate: ${shouldVibrate}, hasSound: ${hasSound}"
            message.chunked(4068 - 4 - tag.length).forEach { Log.d(tag, it) }
        }

        // A channel of low importance never alerts, even with vibration or sound.
        return if (hasHighImportance) shouldVibrate || hasSound else false
    }
}
