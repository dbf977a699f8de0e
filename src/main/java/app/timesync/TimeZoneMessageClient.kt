package app.timesync

import android.util.Log
import app.companion.SettingsBundle
import com.google.android.gms.internal.wear_companion.DataClientWriter
import com.google.android.gms.internal.wear_companion.MessageSender
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.TimeZone

internal class TimeZoneMessageClient(
    private val messageClientSender: MessageSender,
    private val dataClientWriter: DataClientWriter,
    private val mainCoroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Returns at once. TimeZone.getDefault() is read when the coroutine runs, not when this is
     * called.
     */
    fun sendTimeZoneRpc(peerId: String) {
        CoroutineScope(mainCoroutineDispatcher).launch {
            val tag = TimeZoneSendLogTags.tag
            if (Log.isLoggable(tag, Log.INFO)) {
                "sendTimeZoneRpc".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            val timeZoneDataItemBuilder = SettingsBundle.newBuilder()

            TimeZoneSettingsUpdater.populateSettings(
                TimeZone.getDefault(),
                timeZoneDataItemBuilder
            )
            val data = timeZoneDataItemBuilder.build().toByteArray()

            // Sent both as a direct message and as a data item under a per-peer path.
            messageClientSender.sendMessage(peerId, "/timezone/rpc", data, null)

            val putDataItemResults = dataClientWriter.writeDataItem(
                "$DATA_ITEM_URI_PREFIX$peerId",
                timeZoneDataItemBuilder.build().toByteArray(), emptyMap(), false,
            )

            // A failure is only logged; the direct message has already been sent by then.
            if (!putDataItemResults.isSuccess()) {
                val warnTag = TimeZoneSendLogTags.tag
                if (Log.isLoggable(warnTag, Log.WARN)) {
                    "Error sending timezone data item"
                        .chunked(4064 - warnTag.length)
                        .forEach { Log.w(warnTag, it) }
                }
            }
        }
    }

    companion object {
        /**
         * Followed by the peer's node id to form one data item path per watch.
         */
        const val DATA_ITEM_URI_PREFIX = "/settings/" +
            "com.google.android.clockwork.settings.SETTINGS/"
    }
}
