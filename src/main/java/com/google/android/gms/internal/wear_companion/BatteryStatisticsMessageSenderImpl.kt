/*
 * Sends a battery refresh request to one watch node, picking the message path and payload by data
 * version. VERSION_1 sends a built data map to /battery/refresh, and VERSION_2 sends an empty
 * payload to the REFRESH_V2 path. Any other version sends nothing. The request is logged before it
 * is sent.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

class BatteryStatisticsMessageSenderImpl(
    private val clock: Clock,
    private val messageClientSender: MessageSender,
) : BatteryStatisticsMessageSender {
    override fun sendRefresh(nodeId: String, version: BatteryDataVersion) {
        if (
            Log.isLoggable(
                TAG,
                if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO,
            )
        ) {
            // The log text is split into chunks of 4064 minus the tag length; with a 10-character
            // tag, each chunk holds at most 4054 characters.
            val msg = "Battery refresh requested for watch- $nodeId, version: $version".chunked(4064 - TAG.length)
            msg.forEach { Log.d(TAG, it) }
        }

        when (version) {
            BatteryDataVersion.VERSION_1 -> {
                // The current epoch-millis time becomes the request id, so two refreshes sent in
                // the same millisecond carry the same id.
                val timeStamp = clock.now().toEpochMilli()
                val request =
                    PlainDataMap.newBuilder()
                        .apply {
                            setRequestId(timeStamp)
                        }
                        .build()

                messageClientSender.sendMessage(
                    nodeId,
                    "/battery/refresh",
                    request.toByteArray(),
                    null,
                )
            }
            BatteryDataVersion.VERSION_2 -> {
                messageClientSender.sendMessage(
                    nodeId,
                    REFRESH_BATTERY_STATS_PATH_V2,
                    ByteArray(0),
                    null,
                )
            }
            else -> Unit
        }
    }

    companion object {
        private val TAG =
            LogFlags.truncateTag("BatteryStatsMsgSender").also {
                TagValidator.validateTag(it)
            }

        /**
         * The path is resolved once, when the companion object initializes, and is reused for
         * every VERSION_2 send.
         */
        private val REFRESH_BATTERY_STATS_PATH_V2 = BatteryStatsPaths.REFRESH_V2.value()
    }
}
