/*
 * Handles messages that watches send on /settings/rpc once initialize has registered this
 * listener. Each message is decoded as CompanionSettings, and only TIME_SYNC_UPDATE commands are
 * acted on; any other command is ignored. The answer goes back to the sending node: first the
 * phone's current time through zzb, then the time zone RPC.
 */
package app.timesync

import android.util.Log
import app.companion.CommandCodes
import app.companion.CompanionSettings
import com.google.android.gms.internal.wear_companion.MessageListenerRegistry
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.zzfru
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

internal class TimeSyncMessageListener(
    private val messageClientReceiver: MessageListenerRegistry,
    private val timeSyncMessageClient: zzfru,
    private val timeZoneMessageClient: TimeZoneMessageClient
) : MessageClient.OnMessageReceivedListener {
    /** Listens for messages from the watch to start time sync, e.g. from notification actions */
    fun initialize() {
        val tag = TimeSyncMessageListenerLogTags.tag
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "initialize".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        // The phone sends its own requests on this same path, so the command check below is what
        // separates the messages that need an answer.
        messageClientReceiver.addListener("/settings/rpc", this)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Every message on the path is decoded before its command is checked.
        val companionSettings = CompanionSettings.fromBytes(messageEvent.data)
        if (companionSettings.command == CommandCodes.TIME_SYNC_UPDATE) {
            val tag = TimeSyncMessageListenerLogTags.tag
            if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                "got time sync update RPC with data $messageEvent"
                    .chunked(4064 - tag.length)
                    .forEach { Log.d(tag, it) }
            }
            // toBuilder copies the watch's fields, so the reply repeats them and only the command
            // and time are replaced by zzb.
            val syncTime = companionSettings.toBuilder()
            timeSyncMessageClient.zzb(messageEvent.sourceNodeId, syncTime)
            // sourceNodeId makes both replies go to the watch that asked, not to every connected
            // node.
            timeZoneMessageClient.sendTimeZoneRpc(messageEvent.sourceNodeId)
        }
    }
}
