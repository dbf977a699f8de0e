package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

/**
 * Dumps the current state to [pw], giving up after 1 second.
 */
suspend fun DumpWithTimeout(pw: IndentingPrintWriter, controller: DynamicRingerControllerImpl) {
    try {
        // Passing this scope makes the async fetches its children, so the timeout cancels them
        // too.
        withTimeout(1.seconds) {
            StateDumpWriter(this, pw, controller)
        }
    } catch (e: TimeoutCancellationException) {
        val tag = TAG
        if (Log.isLoggable(tag, Log.WARN)) {
            // Splits the message so that each log line stays under the logcat length limit.
            "Timed out trying to generate dumpsys for DynamicRingerController"
                .chunked(4064 - tag.length)
                .forEach { Log.w(tag, it) }
        }
        // Lines printed before the timeout stay in pw; this marks where output stopped.
        pw.println("*** Timed out fetching state ***")
    }
}
