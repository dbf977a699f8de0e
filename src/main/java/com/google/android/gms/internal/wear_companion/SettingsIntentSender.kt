/*
 * Success handler for a settings PendingIntent. It logs, fires the intent, and then stores a
 * success Result2 of Unit in owner.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import result.Result2

internal class SettingsIntentSender(private val owner: StateStore<Result2<Unit>>) : (android.app.PendingIntent) -> Unit {

    override fun invoke(it: android.app.PendingIntent) {
        handleIntent(it)
    }

    fun handleIntent(it: android.app.PendingIntent) {
        val tag = GPayLogTags.tag
        if (Log.isLoggable(tag, Log.INFO)) {
            // Long messages are split into chunks that fit in one log line.
            "Settings pending intent success".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        // If the intent was cancelled, send throws PendingIntent.CanceledException and owner is
        // not updated.
        it.send()
        owner.setValue(Result2(Unit))
    }

}
