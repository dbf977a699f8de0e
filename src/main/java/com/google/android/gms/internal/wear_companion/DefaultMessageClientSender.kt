/*
 * Sends Wearable messages and requests through a MessageClient and reports how each one ends,
 * logging every step. sendMessage does not wait: it returns a single backed by a StateStore that
 * holds null until the send Task completes, when onSendComplete stores SUCCESS or FAILURE.
 * sendMessageSuspend instead suspends for a request's reply bytes and returns null on failure.
 * Every log call first checks Log.isLoggable and splits its text into chunks of at most 4064 minus
 * the tag length characters.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure

class DefaultMessageClientSender(
    private val messageClient: MessageClient,
) : MessageSender {
    override fun sendMessage(
        node: String,
        path: String,
        payload: ByteArray,
        options: MessageOptions?
    ): CurrentValueSingle<SuccessOrFailure?> {
        // Starts at null, so a reader who looks before the send finishes sees no outcome yet.
        val resultStream = StateStore<SuccessOrFailure>(null)

        // On user builds the check asks for DEBUG, otherwise INFO; in both cases the lines are
        // written with Log.d.
        if (android.util.Log.isLoggable(
                TAG,
                if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO
            )
        ) {
            val logMessage = "Sending message to $node at $path"

            // chunked yields consecutive pieces of that length with a shorter last piece, so a
            // message under the limit logs as one line.
            for (line in logMessage.chunked(4064 - TAG.length)) {
                android.util.Log.d(TAG, line)
            }
        }

        val task =
            if (options == null) {
                messageClient.sendMessage(node, path, payload)
            } else {
                messageClient.sendMessage(node, path, payload, options)
            }

        // A GMS Task also runs listeners added after it completes, so the outcome reaches
        // resultStream even if the send finished before this line.
        task.addOnCompleteListener { t ->
            onSendComplete(resultStream, node, path, t)
        }

        return resultStream.toSingle()
    }

    @SuppressLint("RestrictedApi")
    override suspend fun sendMessageSuspend(
        nodeId: String,
        path: String,
        payload: ByteArray
    ): ByteArray? {

        if (android.util.Log.isLoggable(
                TAG,
                if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO
            )
        ) {
            val logMessage = "Sending request to $nodeId at $path"

            for (line in logMessage.chunked(4064 - TAG.length)) {
                android.util.Log.d(TAG, line)
            }
        }

        // The value from zzapq.zzb is read as a Kotlin Result: a failure goes to the else branch,
        // a success supplies the reply bytes.
        val responseMessage = zzapq.zzb(messageClient.sendRequest(nodeId, path, payload))

        val responseFailure = responseMessage.exceptionOrNull()
        var sendResult: ByteArray?
        if (responseFailure == null) {
            sendResult = responseMessage.getOrNull()

            if (android.util.Log.isLoggable(
                    TAG,
                    if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO
                )
            ) {
                val logMessage = "Got response successfully to $nodeId at $path"

                for (line in logMessage.chunked(4064 - TAG.length)) {
                    android.util.Log.d(TAG, line)
                }
            }

        } else {
            val error = responseFailure as Exception

            if (android.util.Log.isLoggable(TAG, android.util.Log.ERROR)) {
                val logMessage = "Error while sending request"

                for (line in logMessage.chunked(4064 - TAG.length)) {
                    android.util.Log.e(TAG, line, error)
                }
            }

            // The caller sees only null here; the exception itself appears only in the ERROR log.
            sendResult = null
        }

        return sendResult
    }

    companion object {
        /**
         * Computed and validated once; every log call in this class shares it, and its length sets
         * the chunk size.
         */
        private val TAG: String = "MessageSender".truncateTag().also { TagValidator.validateTag(it) }

        private fun onSendComplete(
            resultStream: StateStore<SuccessOrFailure>,
            node: String,
            path: String,
            sendTask: Task<*>
        ) {
            if (sendTask.isSuccessful) {
                if (android.util.Log.isLoggable(
                        TAG,
                        if (isUserBuild()) android.util.Log.DEBUG else android.util.Log.INFO
                    )
                ) {
                    val logMessage = "Message sent successfully to $node at $path"

                    for (line in logMessage.chunked(4064 - TAG.length)) {
                        android.util.Log.d(TAG, line)
                    }
                }
                resultStream.setValue(SuccessOrFailure.SUCCESS)
            } else {
                // A Task that did not succeed was either canceled, logged at WARN, or failed with
                // an exception, logged at ERROR with its stack trace; both cases store FAILURE.
                if (sendTask.isCanceled) {
                    if (android.util.Log.isLoggable(TAG, android.util.Log.WARN)) {
                        val logMessage = "Message to $node at $path cancelled"

                        for (line in logMessage.chunked(4064 - TAG.length)) {
                            android.util.Log.w(TAG, line)
                        }
                    }
                    resultStream.setValue(SuccessOrFailure.FAILURE)
                } else {
                    // A completed Task that is neither successful nor canceled carries an
                    // exception, so the non-null assertion holds here.
                    val error = sendTask.exception!!

                    if (android.util.Log.isLoggable(TAG, android.util.Log.ERROR)) {
                        val logMessage = "Error while sending message to $node at $path"

                        for (line in logMessage.chunked(4064 - TAG.length)) {
                            android.util.Log.e(TAG, line, error)
                        }
                    }
                    resultStream.setValue(SuccessOrFailure.FAILURE)
                }
            }
        }
    }
}
