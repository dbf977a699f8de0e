/*
 * Logs each message under tags[0], prefixed by tags[1] and a space.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal object LogEventHandler : (Message) -> Unit {
    @Suppress("MagicNumber")
    override fun invoke(event: Message) {
        val tags = LogTags.logTags
        if (Log.isLoggable(tags[0], if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            // The chunk size subtracts the prefix, the space and the tag, so each logged line
            // stays within 4064 characters.
            event.message
                .chunked(4064 - tags[1].length - 1 - tags[0].length)
                .forEach { Log.d(tags[0], "${tags[1]} $it") }
        }
    }
}
