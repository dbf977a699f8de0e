/*
 * Adds a retrying send to MessageSender. Each attempt calls sendMessageSuspend under timeoutMs,
 * and a timeout, a thrown exception or a null reply all count as failure. The first maxTries - 1
 * failures are logged and followed by a growing delay. The last attempt's failure is wrapped in
 * MessageSendException and returned, not thrown.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

suspend fun MessageSender.sendRequestWithRetry(
    messageId: String,
    messagePath: String,
    messageToSend: ByteArray = ByteArray(0),
    maxTries: Int = 3,
    initialDelay: Duration = 0.5.seconds,
    factor: Double = 2.0,
    timeoutMs: Long,
): Result<ByteArray> {
    // A negative factor would make the computed delays negative or alternate in sign.
    require(factor >= 0) { "base cannot be negative" }

    // first n - 1 tries (ending in delay)
    repeat(maxTries - 1) { currentTry ->
        val result: Result<ByteArray> =
            try {
                Result.success(
                    requireNotNull(
                        withTimeout(timeoutMs) {
                            sendMessageSuspend(
                                messageId,
                                messagePath,
                                messageToSend,
                            )
                        }
                    )
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        if (result.isSuccess) {
            return result
        }

        // With the defaults of 0.5s and factor 2, the first failure waits 0.5s and the second
        // waits 1s.
        val currentDelay: Duration = initialDelay * factor.pow(currentTry)
        if (Log.isLoggable(TAG, Log.INFO)) {
            "Attempt ${currentTry + 1} failed.".chunked(4064 - TAG.length).forEach {
                Log.i(TAG, it)
            }
        }
        val exception = result.exceptionOrNull()!!
        // This check uses DEBUG on user builds and INFO otherwise, but the message is always
        // written with Log.d, together with the exception.
        if (Log.isLoggable(TAG, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Retrying in $currentDelay.".chunked(4064 - TAG.length).forEach {
                Log.d(TAG, it, exception)
            }
        }

        delay(currentDelay)
    }

    // Last attempt, even if it fails, just return the failure
    return try {
        val result =
            requireNotNull(
                withTimeout(timeoutMs) {
                    sendMessageSuspend(
                        messageId,
                        messagePath,
                        messageToSend,
                    )
                }
            )
        Result.success(result)
    } catch (e: Exception) {
        Result.failure(MessageSendException(maxTries, e))
    }
}

private val TAG = LogFlags.truncateTag("MessageUtils").also { TagValidator.validateTag(it) }
