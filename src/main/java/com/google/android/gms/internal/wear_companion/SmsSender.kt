package com.google.android.gms.internal.wear_companion

import android.net.Uri

/** Sends a text message to an `smsto:` address and reports how it went. */
interface SmsSender {
  suspend fun sendSms(address: Uri?, body: String?): SmsResult
}
