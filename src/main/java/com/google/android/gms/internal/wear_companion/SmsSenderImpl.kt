/*
 * Sends an SMS and suspends until the outcome is known. sendSms checks permission, then body, then
 * destination URI, and resumes at once with an error for the first check that fails. Otherwise it
 * splits the text into parts, registers an SmsSentReceiver that shares the part countdown and the
 * continuation, and hands the parts to SmsManager. The receiver later resumes the coroutine.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.SmsManager
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import java.util.Collections
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

@VisibleForTesting
internal class SmsSenderImpl(
    private val context: Context,
    private val smsManager: SmsManager
) : SmsSender {

    override suspend fun sendSms(address: Uri?, body: String?): SmsResult {
        return suspendCancellableCoroutine { continuation ->
            if (context.checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                val tag = SmsSenderTag.TAG
                if (Log.isLoggable(tag, Log.WARN)) {
                    for (chunk in "Need SEND_SMS permission to send SMS".chunked(4064 - tag.length)) {
                        Log.w(tag, chunk)
                    }
                }
                continuation.resumeWith(Result.success(SmsResult.ERROR_NO_PERMISSION))
                return@suspendCancellableCoroutine
            }

            if (body.isNullOrEmpty()) {
                continuation.resumeWith(Result.success(SmsResult.ERROR_NO_BODY))
                return@suspendCancellableCoroutine
            }

            // Only an smsto URI with a non-empty number and no fragment is accepted. smsto:123
            // yields 123, while sms:123, smsto: or a null address all give null and an
            // invalid-format result.
            val destinationAddress = if (address?.let { it.scheme != "smsto" || it.schemeSpecificPart.isNullOrEmpty() || address.fragment != null } == true) null else address?.schemeSpecificPart
            if (destinationAddress == null) {
                continuation.resumeWith(Result.success(SmsResult.ERROR_INVALID_URI_FORMAT))
                return@suspendCancellableCoroutine
            }

            val parts = smsManager.divideMessage(body)
            // IntRef lets the receiver decrement this same count, which starts at the number of
            // parts, for example 3 for a three-part message.
            val remainingCount = Ref.IntRef()
            remainingCount.element = parts.size

            val receiver = SmsSentReceiver(remainingCount, continuation, this)

            // One broadcast PendingIntent, limited to this app's package, is reused for every
            // part, so each part's sent report arrives with the same action.
            val sentIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(ACTION_SMS_SENT).setPackage(context.packageName),
                PendingIntent.FLAG_IMMUTABLE
            )

            // Registered before sending so that no sent report can arrive before the receiver
            // exists.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(ACTION_SMS_SENT),
                ContextCompat.RECEIVER_EXPORTED
            )

            val tag = SmsSenderTag.TAG
            if (Log.isLoggable(tag, Log.INFO)) {
                for (chunk in "Sending text message, number of parts: ${parts.size}".chunked(4064 - tag.length)) {
                    Log.i(tag, chunk)
                }
            }

            // Delivery intents are null, so only sent reports drive the result, not delivery
            // confirmations.
            smsManager.sendMultipartTextMessage(
                destinationAddress,
                /* scAddress= */ null,
                parts, /* sentIntents= */
                ArrayList(Collections.nCopies(parts.size, sentIntent)),
                /* deliveryIntents= */
                null
            )
        }
    }

    companion object {
        private const val ACTION_SMS_SENT =
            "com.google.android.libraries.wear.companion.remoteactions.SMS_SENT_INTENT"
    }
}
