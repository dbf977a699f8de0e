/*
 * Message listener that logs every incoming message and ignores any whose path differs from the
 * protocol path, logging an error for it. Each remaining message is decoded as a
 * WatchTransferResponse, and its possibly null value is sent into the producer channel.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class PhoneSwitchingMessageListener(private val scope: ProducerScope<Boolean?>) :
    MessageClient.OnMessageReceivedListener {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        val tag = PhoneSwitchingModel.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "received message $messageEvent".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        if (messageEvent.path != Protocol.path.value) {
            val errorTag = PhoneSwitchingModel.tag
            if (Log.isLoggable(errorTag, Log.ERROR)) {
                for (chunk in "Unknown message event path: ${messageEvent.path}".chunked(
                    4064 - errorTag.length
                )) {
                    Log.e(errorTag, chunk)
                }
            }
            return
        }

        val message = WatchTransferResponse.fromBytes(messageEvent.data)
        // Blocks the callback thread until the channel takes the value. If the channel is closed,
        // the failed send result is ignored.
        scope.trySendBlocking(message.value)
    }
}
