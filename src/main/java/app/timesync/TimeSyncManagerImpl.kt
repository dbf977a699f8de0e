/*
 * Keeps connected watches' clock, time zone and 12/24-hour setting in step with the phone. zzb
 * registers the message listener and then calls zzc, which launches a coroutine that lists the
 * connected nodes, asks each one for a time update and sends it the time zone, and then writes the
 * phone's hour format once as a shared setting. zza does the same for a single node, in the
 * caller's coroutine. A failed node lookup gives an empty list, so only the hour format is
 * written.
 */
package app.timesync

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import app.companion.TimeSettings
import app.settings.SettingManager
import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TimeSyncManager
import com.google.android.gms.internal.wear_companion.zzfru
import com.google.android.gms.wearable.NodeClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TimeSyncManagerImpl(
    private val timeSyncMessageListener: TimeSyncMessageListener,
    private val timeSyncMessageClient: zzfru,
    private val timeZoneMessageClient: TimeZoneMessageClient,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
    private val nodeClient: NodeClient,
    private val context: Context,
    private val settingManager: SettingManager
) : TimeSyncManager {
    /**
     * Returns the ids of the connected nodes, or an empty list when the lookup fails or holds no
     * value, so callers loop over nothing instead of catching an error.
     */
    private suspend fun getConnectedNodesIds(): List<String> {
        val nodesResult = zzapq.zzb(nodeClient.connectedNodes)
        val nodes = nodesResult.getOrNull()
        if (nodes != null) {
            val tag = TimeSyncManagerLogTags.tag
            // The message is split into chunks of at most 4064 minus the tag length characters; a
            // message this short stays in one chunk.
            if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                "Got connected nodes".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
            return nodes.map { it.id }
        }
        // A successful result without a value counts as a failure.
        val error = nodesResult.exceptionOrNull()
            ?: IllegalStateException("Received a null result when a value was required.")
        val tag = TimeSyncManagerLogTags.tag
        // The warning carries the failure, or the substitute IllegalStateException, as its
        // throwable.
        if (Log.isLoggable(tag, Log.WARN)) {
            "Failed to get connected nodes".chunked(4064 - tag.length).forEach { Log.w(tag, it, error) }
        }
        return listOf()
    }

    private suspend fun applyTimeFormat() {
        // Reads the phone's own 12/24-hour choice; the watches receive this value and do not keep
        // a choice of their own.
        val is24Hour = DateFormat.is24HourFormat(context)
        val tag = TimeSyncManagerLogTags.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            "Setting time format for watches, is24Hour = $is24Hour"
                .chunked(4064 - tag.length)
                .forEach { Log.i(tag, it) }
        }
        // Suspends until the result of the shared write arrives.
        settingManager.setShared(TimeSettings.IS_24_HOUR_FORMAT, is24Hour).await()
    }

    /**
     * sendTimeZoneRpc launches its own coroutine and returns at once, so the time zone may reach
     * the watch after the hour format has been written.
     */
    override suspend fun zza(nodeId: String) {
        timeSyncMessageClient.zza(nodeId)
        timeZoneMessageClient.sendTimeZoneRpc(nodeId)
        applyTimeFormat()
    }

    override fun zzb() {
        val tag = TimeSyncManagerLogTags.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "initialize".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        // The listener is added before the first sync, so a watch that answers a request sent by
        // zzc already finds a handler on /settings/rpc.
        timeSyncMessageListener.initialize()

        // Do an initial sync of all connected nodes upon startup.
        zzc()
    }

    /**
     * Returns at once; the work runs in a new scope on the dispatcher from MainDispatcherHolder.
     */
    override fun zzc() {
        // Each call makes a fresh scope that nothing keeps, so this class never cancels the
        // launched work.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            getConnectedNodesIds().forEach {
                timeSyncMessageClient.zza(it)
                timeZoneMessageClient.sendTimeZoneRpc(it)
            }
            // Written once after the loop rather than once per node, because the setting is
            // shared.
            applyTimeFormat()
        }
    }
}
