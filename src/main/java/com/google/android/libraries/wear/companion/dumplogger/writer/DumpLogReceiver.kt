package com.google.android.libraries.wear.companion.dumplogger.writer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.google.android.gms.internal.wear_companion.LogMessage
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import log.LogBuffer
import log.LogTag

/** Receiver that appends debug information to the log buffer. */
class DumpLogReceiver : BroadcastReceiver() {
    lateinit var writer: LogBuffer

    override fun onReceive(context: Context, intent: Intent) {
        val registry = ServiceRegistry
        registry.ensureInitialized()
        // A missing registry entry or a null from get() makes the requireNotNull below throw
        // IllegalArgumentException.
        val provider = registry.injectorHolder.getMap().get(DumpLogReceiver::class.java) as Provider<*>?
        @Suppress("UNCHECKED_CAST")
        val injector = provider?.get() as ValueSink<DumpLogReceiver>?
        requireNotNull(injector) { "Invalid type" }
        // Runs before the lateinit writer is read at the end of this method; reading it while
        // unassigned throws.
        injector.accept(this)

        if (intent.action != "com.google.android.libraries.wear.companion.dumplogger.ACTION_LOG") {
            val tag = LogTag.get()
            if (Log.isLoggable(tag, Log.WARN)) {
                // Long messages are split so each line fits the logcat line limit.
                for (chunk in "Unknown action: ${intent.action}".chunked(4064 - tag.length)) {
                    // With a 20-character tag, each chunk holds at most 4044 characters.
                    Log.w(tag, chunk)
                }
            }
            // Unexpected actions are logged only at WARN and otherwise dropped, so nothing reaches
            // the log buffer.
            return
        }

        // A missing extra throws IllegalStateException instead of writing an empty entry.
        val message: Parcelable =
            checkNotNull(
                intent.getParcelableExtra<Parcelable>(
                    "com.google.android.libraries.wear.companion.dumplogger.EXTRA_LOG_MSG"
                )
            ) { "Missing required extra: log message" }
        // The extra must be a LogMessage; any other Parcelable throws ClassCastException here.
        writer.append((message as LogMessage).message)
    }
}
