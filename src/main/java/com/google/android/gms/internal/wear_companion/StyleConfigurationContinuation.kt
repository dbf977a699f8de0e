package com.google.android.gms.internal.wear_companion

import android.util.Log
import app.style.StyleConfiguration

/**
 * Awaits the latest style configuration; returns null when it could not be retrieved.
 */
class StyleConfigurationContinuation(private val agent: zzaxp) {
    /**
     * Suspends until the latest outcome arrives. Any failure turns into null, so callers fall back
     * to a default style.
     */
    suspend operator fun invoke(): StyleConfiguration? {
        val outcome = zzaxp.zzn(agent).latest().await()
        if (outcome.isSuccess) return outcome.getOrNull()
        // Long messages are split into chunks that fit into a single logcat entry.
        zzaxq.zza().let { tag ->
            if (Log.isLoggable(tag, Log.WARN)) {
                "received failure retrieving app theme ${outcome.exceptionOrNull()} using default"
                    .chunked(4064 - tag.length)
                    .forEach { line -> Log.w(tag, line) }
            }
        }
        return null
    }
}
