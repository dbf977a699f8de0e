package com.google.android.gms.internal.wear_companion

/** The log tag of the Google Play services checks. */
internal object GmsLogPrefixes {
    val prefix: String = LogFlags.truncateTag("GmsCheck")
}
