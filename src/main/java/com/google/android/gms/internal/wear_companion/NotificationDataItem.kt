/*
 * Describes a notification by its id, tag, package name, key and proto content. It builds stream
 * keys for an item or for a StatusBarNotification through one shared builder, so both paths
 * produce matching strings.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import android.service.notification.StatusBarNotification

/**
 * Notification data item holding the original notification's id, tag, package name and key, and the notification
 * data.
 */
data class NotificationDataItem(
    val id: Int,
    val tag: String?,
    val packageName: String,
    val key: String,
    val notification: NotificationProto,
) {
    fun toStreamKey(phoneNodeId: String) = buildKey(phoneNodeId, packageName, id, tag, key)

    /**
     * Comparison function which uses both key and notification.getId().
     */
    fun hasSameKeyAndNotificationId(other: NotificationDataItem): Boolean {
        return key == other.key && notification.id == other.notification.id
    }

    companion object StreamItemKeyFactory {
        fun keyFor(phoneNodeId: String, sbn: StatusBarNotification): String =
            buildKey(phoneNodeId, sbn.packageName, sbn.id, sbn.tag, sbn.key)

        fun decodeKeyPath(path: String): String {
            return decodeTag(path.substringAfterLast(":"))
        }

        /**
         * A null tag is written as null_tag, so it gives the same key as a tag that is literally
         * null_tag.
         */
        private fun buildKey(phoneNodeId: String, packageName: String, id: Int, tag: String?, key: String): String =
            "/bridger/stream_item:$phoneNodeId:$packageName:$id:${encodeTag(tag ?: "null_tag")}:${encodeTag(key)}"

        private fun decodeTag(path: String): String =
            Uri.decode(path.replace('~', '%'))

        /**
         * Example: a:b~ is encoded to a%3Ab~, then to a%3Ab%7E, then to a~3Ab~7E, which contains
         * no colon or percent sign; decodeTag reverses these steps.
         */
        private fun encodeTag(tag: String): String =
            Uri.encode(tag).replace("~", "%7E").replace('%', '~')
    }
}
