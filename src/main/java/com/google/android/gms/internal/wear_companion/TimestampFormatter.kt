/*
 * Creates a new SimpleDateFormat on each call, so callers never share one instance, which is not
 * thread-safe. It uses the US locale and is fixed to UTC, so the Z offset always prints as +0000.
 */
package com.google.android.gms.internal.wear_companion

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal object TimestampFormatter : () -> SimpleDateFormat {

    override operator fun invoke(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
}
