/*
 * Builds CompanionSettings messages and sends them to one node on the /settings/rpc path through
 * MessageSender. zza sends a request that sets only the REQUEST_TIME_UPDATE command. zzb fills a
 * builder from the caller with the COMPANION_TIME command and the phone's current time, then sends
 * it. Both serialize with toBytes.
 */
package app.timesync

import android.util.Log
import app.companion.CommandCodes
import app.companion.CompanionSettings
import app.companion.CompanionSettingsBuilder
import com.google.android.gms.internal.wear_companion.MessageSender
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzfru

internal class TimeSyncMessageClient(
    private val messageClientSender: MessageSender
) : zzfru {
    /** Asks the watch to start a time update RPC with the phone */
    override fun zza(nodeId: String) {
        if (Log.isLoggable(logTag, Log.INFO)) {
            "sending request to start time update"
                .chunked(4064 - logTag.length)
                .forEach { Log.i(logTag, it) }
        }

        // Only the command is set; every other field keeps the builder's default.
        val settings = CompanionSettings.newBuilder().run {
            setCommand(CommandCodes.REQUEST_TIME_UPDATE)
            build()
        }

        messageClientSender.sendMessage(nodeId, "/settings/rpc", settings.toBytes(), null)
    }

    /**
     * Changes the builder it is given: fields the caller already set are kept, while command and
     * time are overwritten.
     */
    override fun zzb(nodeId: String, timeSettingsBuilder: CompanionSettingsBuilder) {
        if (Log.isLoggable(logTag, Log.INFO)) {
            "sending companion time".chunked(4064 - logTag.length).forEach { Log.i(logTag, it) }
        }

        timeSettingsBuilder.setCommand(CommandCodes.COMPANION_TIME)
        // The time is read just before sending; delay in transit is not subtracted.
        timeSettingsBuilder.setTime(System.currentTimeMillis())

        messageClientSender.sendMessage(
            nodeId,
            "/settings/rpc",
            timeSettingsBuilder.build().toBytes(), null
        )
    }

    companion object {
        /**
         * Computed once, when the class is loaded: the name is truncated by LogFlags and then
         * checked by TagValidator.
         */
        private val logTag: String = LogFlags.truncateTag("TimeSyncMessageClient").also { TagValidator.validateTag(it) }
    }
}
