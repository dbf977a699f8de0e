/*
 * Caches the action and content-intent entries of bridged notifications by intent id, and keeps a
 * reverse index from each entry's PendingIntent back to its id. The put methods write both maps,
 * and removeByNotificationKey clears both for every entry that shares a notification key. The
 * typed getters narrow the shared map to one entry kind. dumpLogs prints the entry count and every
 * entry with one extra level of indentation.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import android.util.Log
import dump.DumpableNames
import java.io.PrintWriter
import java.util.Collections
import java.util.LinkedHashMap

class NotificationActionCache : LogDumpable {
    /**
     * An insertion-ordered map from intent id to cached entry. Both entry kinds share it, and each
     * entry carries the notification key used for bulk removal.
     */
    private val actionsById: MutableMap<String, CachedNotificationAction> =
        Collections.synchronizedMap(LinkedHashMap())

    /**
     * Filled only by the put methods, so getIntentId returns the id under which a PendingIntent
     * was last stored.
     */
    private val intentIdsByPendingIntent = LinkedHashMap<PendingIntent, String>()

    override fun dump(writer: PrintWriter, args: Array<String?>?) {
        DumpHelper.dump(this, writer, args)
    }

    override fun getDumpableName(): String = DumpableNames.nameOf(this)

    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("NotificationActionCache:")
        writer.indentLevel += 1
        // The finally block restores the indent level even if writing the entries throws.
        try {
            writer.println("Cache size: ${actionsById.size} entries")
            // Iterating over a synchronizedMap's entries requires holding its lock, so the join
            // runs inside synchronized.
            synchronized(actionsById) {
                actionsById.entries.joinTo(
                    writer, separator = ",\n", prefix = "\n", postfix = "\n"
                )
            }
        } finally {
            writer.indentLevel -= 1
        }
    }

    /**
     * The safe cast returns null both when the id is missing and when the id holds a content
     * intent rather than an action.
     */
    fun getActionData(intentId: String): CachedAction? = actionsById[intentId] as? CachedAction

    fun getContentIntentData(intentId: String): CachedContentIntent? =
        actionsById[intentId] as? CachedContentIntent

    fun getIntentId(intent: PendingIntent): String? = intentIdsByPendingIntent[intent]

    fun putActionData(intentId: String, actionData: CachedAction) {
        // The message is split into pieces of at most 4064 minus the tag length characters, with
        // one Log call per piece. With a 10-character tag, that is 4054.
        NotificationActionCacheTag.getTag().let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
                "put action: $intentId".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        NotificationActionCacheTag.getTag().let { tag ->
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "put action for notification key: ${actionData.notificationKey}"
                    .chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
        }
        // Both maps are written so that getIntentId can map actionData.intent back to this id.
        actionsById[intentId] = actionData
        intentIdsByPendingIntent[actionData.intent] = intentId
    }

    fun putContentIntentData(intentId: String, contentIntentData: CachedContentIntent) {
        NotificationActionCacheTag.getTag().let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
                "put content intent: $intentId".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
        }
        NotificationActionCacheTag.getTag().let { tag ->
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "put content intent for notification key: ${contentIntentData.notificationKey}"
                    .chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
        }
        actionsById[intentId] = contentIntentData
        intentIdsByPendingIntent[contentIntentData.intent] = intentId
    }

    fun removeByNotificationKey(notificationKey: String) {
        NotificationActionCacheTag.getTag().let { tag ->
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "Removing ${synchronized(actionsById) { actionsById.count { it.value.notificationKey == notificationKey } }} items for notification key: $notificationKey"
                    .chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
        }
        // filterValues builds a copy under the lock, so the removals below change actionsById
        // without disturbing the loop.
        synchronized(actionsById) {
            actionsById.filterValues { it.notificationKey == notificationKey }
        }.forEach { (id) ->
            NotificationActionCacheTag.getTag().let { tag ->
                if (Log.isLoggable(tag, Log.INFO)) {
                    "remove by notification key, id: $id".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                }
            }
            actionsById.remove(id)
            // Drops every reverse entry that points at the removed id, whichever PendingIntent it
            // came from.
            intentIdsByPendingIntent.values.removeAll { it == id }
        }
    }

    /**
     * True for either kind of entry.
     */
    fun hasIntent(intentId: String) = actionsById.containsKey(intentId)
}
