/*
 * Runs remote actions sent from another node. A request is parsed into an Intent, which either
 * sends an SMS or starts an Activity, and a result carrying the request's invocation id goes back
 * to the source node. onMessageReceived filters by path and parses, and handleIntent picks the
 * branch. SMS outcomes arrive later from a coroutine, while Activity outcomes are reported at
 * once, and all of them go through sendResult.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RemoteActionMessageListener(
    private val context: Context,
    private val smsSender: SmsSender,
    private val messageClientSender: MessageSender,
    private val mainCoroutineDispatcher: MainDispatcherHolder
) : MessageClient.OnMessageReceivedListener {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        if (MESSAGE_PATH_RPC != messageEvent.path) {
            val tag = RemoteActionListenerTag.TAG
            if (Log.isLoggable(tag, Log.ERROR)) {
                // Log text is split into chunks of 4064 minus the tag length, so a 20-character
                // tag gives 4044-character lines.
                for (chunk in "Unknown message event path: ${messageEvent.path}".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
            // Messages on any other path are dropped without a result reply.
            return
        }

        val request = RemoteActionRequest.parseFrom(messageEvent.data)
        handleIntent(
            sourceNodeId = messageEvent.sourceNodeId,
            invocationId = request.invocationId,
            intent = RemoteIntentFactory.toIntent(request)
        )
    }

    @VisibleForTesting
    fun handleIntent(sourceNodeId: String, invocationId: String, intent: Intent) {
        // Needed so startActivity works when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if ("com.google.android.wearable.action.SEND_SMS" == intent.action) {
            sendSms(sourceNodeId, invocationId, intent)
        } else if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            val tag = RemoteActionListenerTag.TAG
            if (Log.isLoggable(tag, Log.ERROR)) {
                for (chunk in "No Activity for intent: $intent".chunked(4064 - tag.length)) {
                    Log.e(tag, chunk)
                }
            }
            sendResult(sourceNodeId, invocationId, -1, false)
        } else {
            val tag = RemoteActionListenerTag.TAG
            if (Log.isLoggable(tag, Log.INFO)) {
                for (chunk in "Starting Activity with intent: $intent".chunked(4064 - tag.length)) {
                    Log.i(tag, chunk)
                }
            }
            WakeLockHelper.pulseWakeLock(context, RemoteActionListenerTag.TAG)
            context.startActivity(intent)
            // Success here only means that startActivity returned, not that the Activity did
            // anything.
            sendResult(sourceNodeId, invocationId, 0, true)
        }
    }

    private fun sendSms(sourceNodeId: String, invocationId: String, intent: Intent) {
        val tag = RemoteActionListenerTag.TAG
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "Sending SMS: $intent".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        // The recipient comes from the intent's data URI and the text from the sms_body extra.
        // SmsSenderImpl validates both.
        val address = intent.data
        val body = intent.getStringExtra("sms_body")
        // smsSender.sendSms suspends until the outcome is known, so the reply is sent from a
        // coroutine on the main dispatcher, and handleIntent returns before it.
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            val result = smsSender.sendSms(address, body)
            // Only SmsResult.RESULT_OK counts as successful, but the numeric code is passed
            // through in every case.
            sendResult(sourceNodeId, invocationId, result.code, result == SmsResult.RESULT_OK)
        }
    }

    private fun sendResult(sourceNodeId: String, invocationId: String, code: Int, successful: Boolean) {
        val tag = RemoteActionListenerTag.TAG
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            for (chunk in "Send result to $sourceNodeId, successful: $successful".chunked(4064 - tag.length)) {
                Log.d(tag, chunk)
            }
        }
        // The reply goes on the result path to the node that sent the request, carrying the
        // invocation id so that node can match it to its request.
        messageClientSender.sendMessage(
            sourceNodeId,
            MESSAGE_PATH_RESULT,
            RemoteActionResult.newBuilder()
                .setInvocationId(invocationId)
                .setDetails(
                    ResultDetails.newBuilder()
                        .setSuccessful(successful)
                        .setResultCode(code)
                        .build()).build().toByteArray(),
            null
        )
    }

    companion object {
        private const val MESSAGE_PATH_RPC = "/le_remote_actions/rpc"
        private const val MESSAGE_PATH_RESULT = "/le_remote_actions/result"
    }
}
