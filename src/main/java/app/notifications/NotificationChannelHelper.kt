/*
 * Creates one Android notification channel and its group, both on demand, from a channel id.
 * ensureChannels maps the id to a group id, gets the NotificationManager from the passed context,
 * then creates the group before the channel, because the channel refers to that group. Display
 * names and descriptions come from string resources read through CommonUtils.getAppContext.
 * Channel importance depends on the id: "bluetooth" is low, "task" is high with vibration, and
 * every other id is default.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.text.TextUtils
import com.torsazo.android.common.utils.CommonUtils
import resources.R

/**
 * Creates notification channels together with the groups they belong to.
 */
internal object NotificationChannelHelper {

    /**
     * Any id not listed falls to "other". For example, "push" gives "general", "bluetooth" gives
     * "device", and "sms" gives "other".
     */
    private fun getGroupId(channelId: String): String =
        when (channelId) {
            "account",
            "push",
            "media" -> "general"
            "task",
            "bluetooth" -> "device"
            else -> "other"
        }

    private fun createChannelGroup(groupId: String, notificationManager: NotificationManager) {
        // Creating a group whose id already exists updates that group's name instead of adding a
        // second group, so repeated calls are harmless.
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup(groupId, getGroupName(groupId)))
    }

    private fun getGroupName(groupId: String): String {
        // Strings are resolved against the context that CommonUtils returns, not the ctx handed to
        // ensureChannels.
        val context = CommonUtils.getAppContext()
        return when (groupId) {
            "general" -> context.getString(R.string.notification_group_general)
            "device" -> context.getString(R.string.notification_group_device)
            "message" -> context.getString(R.string.notification_group_message)
            else -> context.getString(R.string.notification_group_other)
        }
    }

    private fun getChannelName(channelId: String): String {
        val context = CommonUtils.getAppContext()
        return when (channelId) {
            "account" -> context.getString(R.string.notification_channel_account)
            "push" -> context.getString(R.string.notification_channel_push)
            "task" -> context.getString(R.string.notification_channel_task)
            "media" -> context.getString(R.string.notification_channel_media)
            "bluetooth" -> context.getString(R.string.notification_channel_bluetooth)
            else -> context.getString(R.string.notification_channel_other)
        }
    }

    /**
     * Only "push" has a description. Every other id gets null, and the channel is created without
     * one.
     */
    private fun getChannelDescription(channelId: String): String? {
        val context = CommonUtils.getAppContext()
        return when (channelId) {
            "push" -> context.getString(R.string.notification_channel_push_description)
            else -> null
        }
    }

    /**
     * Picks an importance level by id. Only "bluetooth" and "task" leave the default path.
     */
    private fun createChannel(channelId: String, groupId: String, notificationManager: NotificationManager) {
        if (TextUtils.equals(channelId, "bluetooth")) {
            createLowPriorityChannel(channelId, groupId, notificationManager)
        } else if (TextUtils.equals(channelId, "task")) {
            createHighPriorityChannel(channelId, groupId, notificationManager)
        } else {
            val channel =
                NotificationChannel(channelId, getChannelName(channelId), NotificationManager.IMPORTANCE_DEFAULT).apply {
                    description = getChannelDescription(channelId)
                    // Assigning the group id ties the channel to the group that ensureChannels
                    // created just before.
                    group = groupId
                }
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createLowPriorityChannel(
        channelId: String,
        groupId: String,
        notificationManager: NotificationManager,
    ) {
        val channel =
            NotificationChannel(channelId, getChannelName(channelId), NotificationManager.IMPORTANCE_LOW).apply {
                description = getChannelDescription(channelId)
                group = groupId
            }
        notificationManager.createNotificationChannel(channel)
    }

    private fun createHighPriorityChannel(
        channelId: String,
        groupId: String,
        notificationManager: NotificationManager,
    ) {
        val channel =
            NotificationChannel(channelId, getChannelName(channelId), NotificationManager.IMPORTANCE_HIGH).apply {
                description = getChannelDescription(channelId)
                group = groupId
                if (TextUtils.equals(channelId, "task")) {
                    // The system keeps a channel's vibration setting from when the channel is
                    // first created, so later calls with this flag do not change an existing
                    // channel.
                    enableVibration(true)
                }
            }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Public entry point. Each call touches exactly one group and one channel, and calling it
     * again for the same id updates names on the existing ones rather than duplicating them.
     */
    fun ensureChannels(ctx: Context, id: String) {
        val groupId = getGroupId(id)
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createChannelGroup(groupId, notificationManager)
        createChannel(id, groupId, notificationManager)
    }
}
