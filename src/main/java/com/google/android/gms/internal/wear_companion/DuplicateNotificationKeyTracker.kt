/*
 * Stores, for each notification key, the serialized bytes of the notification with its timestamp
 * and revision cleared. The dump output lists the keys in duplicateNotificationKeys under a
 * header, and dump requests are handed to DumpHelper with this object.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.collect.HashBiMap
import dump.DumpableNames
import java.io.PrintWriter
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class DuplicateNotificationKeyTracker : LogDumpable {
    private val notificationsByKey: HashBiMap<String, ByteArray> =
        HashBiMap.create(Collections.synchronizedMap(LinkedHashMap<String, ByteArray>()))

    private val duplicateNotificationKeys: MutableSet<String> =
        Collections.synchronizedSet(LinkedHashSet())

    override fun dump(writer: PrintWriter, args: Array<String?>?) {
        DumpHelper.dump(this, writer, args)
    }

    override fun getDumpableName(): String = DumpableNames.nameOf(this)

    override fun dumpLogs(writer: IndentingPrintWriter) {
        writer.println("DuplicateNotificationKeys")
        for (i in duplicateNotificationKeys) {
            writer.println(i.toString())
        }
    }

    /**
     * Timestamp and revision are cleared before serializing, so two notifications that differ only
     * in those fields give the same bytes.
     */
    fun addNotificationIfAbsent(notificationKey: String, notification: NotificationProto) {
        val builder = notification.toBuilder()
        builder.clearTimestamp()
        builder.clearRevision()
        val messageDigestBytes = builder.build().toByteArray()
        // putIfAbsent keeps the first bytes stored for a key, and later calls with that key do
        // nothing until removeNotification drops it.
        notificationsByKey.putIfAbsent(notificationKey, messageDigestBytes)
    }

    fun removeNotification(notificationKey: String) {
        notificationsByKey.remove(notificationKey)
    }
}
