/*
 * Counts down per-part SMS sent broadcasts and resumes the waiting sendSms coroutine with a single
 * SmsResult.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class SmsSentReceiver(
    private val remainingCount: Ref.IntRef,
    private val continuation: CancellableContinuation<SmsResult>,
    private val smsSender: SmsSenderImpl
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val tag = SmsSenderTag.TAG
        if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "Received partial response with result code: $resultCode, remaining count: {${remainingCount.element}-1}".chunked(4064 - tag.length)) {
                Log.i(tag, chunk)
            }
        }
        remainingCount.element--

        // RESULT_OK means we sent the intent. We don't know if the message was received.
        // All other results indicate sending failed.
        if (remainingCount.element == 0 || resultCode != Activity.RESULT_OK) {
            // Unregistering first stops later part reports from resuming the continuation a second
            // time.
            context.unregisterReceiver(this)
            continuation.resumeWith(
                Result.success(
                    when (resultCode) {
                        Activity.RESULT_OK -> SmsResult.RESULT_OK
                        SmsManager.RESULT_ERROR_RADIO_OFF -> SmsResult.ERROR_RADIO_OFF
                        SmsManager.RESULT_ERROR_GENERIC_FAILURE -> SmsResult.ERROR_GENERIC_FAILURE
                        SmsManager.RESULT_ERROR_NO_SERVICE -> SmsResult.ERROR_NO_SERVICE
                        SmsManager.RESULT_ERROR_NULL_PDU -> SmsResult.ERROR_NULL_PDU
                        Activity.RESULT_CANCELED -> SmsResult.ERROR_CANCELLED
                        else -> SmsResult.ERROR_GENERIC_FAILURE
                    }
                )
            )
        }
    }
}
