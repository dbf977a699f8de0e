/*
 * Migrates settings data items from a node, for paths containing "/protogensettings". Items ending
 * in "/local_setting" are parsed and restored into the local setting manager unless a local data
 * item already exists. All other items are written back through the data client writer.
 * runMigration tries each item, counts the successes and logs the totals. Every log line goes
 * through logChunked, which checks loggability and splits long messages.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import java.io.IOException
import app.settings.local.LocalSettingManager

class SettingsMigrationHandler(
    private val dataClientReader: DataClientReader,
    private val dataClientWriter: DataClientWriter,
    private val localSettingManager: LocalSettingManager
) : MigrationHandler {

    override val name: String = "SettingsMigrationHandler"

    override fun isSupported(nodeId: String, path: String): Boolean = path.contains("/protogensettings")

    override suspend fun runMigration(nodeId: String, items: List<DataItem>) {
        logChunked(Log.INFO, { "[$nodeId] onNodeMigrated handling ${items.size} items" }) { tag, line ->
            Log.i(tag, line)
        }
        // count calls restoreDataItem on every item in order, so later items are still tried after
        // a failure, and only true results are counted.
        val count = items
            .count { item -> restoreDataItem(nodeId, item) }
        logChunked(Log.INFO, { "[$nodeId] onNodeMigrated restored $count of ${items.size} items" }) { tag, line ->
            Log.i(tag, line)
        }
    }

    suspend fun restoreDataItem(nodeId: String, item: DataItem): Boolean {
        // Items without data or a URI path are skipped and count as not restored.
        val data = item.data ?: return false
        val path = item.uri.path ?: return false

        if (!path.endsWith("/local_setting")) {
            // Remote settings: Just migrate them to the remote storage
            logChunked(Log.DEBUG, { "[$nodeId] Processing remote $path" }) { tag, line -> Log.d(tag, line) }
            // Remote items are rewritten under the same path with an empty map, and success is
            // taken from the write result.
            return dataClientWriter.writeDataItem(path, data, emptyMap(), false).isSuccess()
        }

        logChunked(Log.DEBUG, { "[$nodeId] Processing local $path" }) { tag, line -> Log.d(tag, line) }
        val local = dataClientReader.getLocalDataItem(path).toList().orEmpty()
        // Any non-null local item at this path means the setting already exists locally, so the
        // migrated value is dropped.
        if (local.any { it != null }) {
            // Dont update the local setting if its already set
            return false
        }

        // Local settings: get the setting value and write it to the local storage
        val setting = path.removeSuffix("/local_setting")
        return try {
            val settingValue = SettingItem.parseFrom(data).getSettingValue()
            val valueType = settingValue.getValueCase()
            logChunked(Log.VERBOSE, {
                "[$nodeId] Processing a $valueType setting from original path $setting"
            }) { tag, line -> Log.v(tag, line) }
            // Only int and boolean values are stored; any other case logs a warning and returns
            // false before reaching the final true.
            when (valueType) {
                SettingValueCase.INT_VAL -> localSettingManager.set(setting, settingValue.getIntValue())
                SettingValueCase.BOOL_VAL -> localSettingManager.set(setting, settingValue.getBooleanValue())
                else -> {
                    logChunked(Log.WARN, {
                        "[$nodeId] Unsupported setting value type $valueType from $path"
                    }) { tag, line -> Log.w(tag, line) }
                    return false
                }
            }
            true
        } catch (e: IOException) {
            logChunked(Log.WARN, { "[$nodeId] Failed to write setting for $path" }) { tag, line ->
                Log.w(tag, line, e)
            }
            false
        }
    }
}

/**
 * Writes [message] through [write] when [priority] is loggable, split into chunks that fit a logcat
 * entry together with the tag and the line prefix.
 */
private inline fun logChunked(priority: Int, message: () -> String, write: (tag: String, line: String) -> Unit) {
    val tagAndPrefix = SettingsMigrationLogging.tagAndPrefix()
    if (Log.isLoggable(tagAndPrefix[0], priority)) {
        // Leaves room within 4064 for the tag, the prefix and the joining space; for example, a
        // 20-character tag and a 43-character prefix give 4000-character chunks.
        val chunkSize = 4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length
        // message() is evaluated only inside this check, so no string is built when the priority
        // is not loggable.
        for (chunk in message().chunked(chunkSize)) {
            write(tagAndPrefix[0], tagAndPrefix[1] + " " + chunk)
        }
    }
}
