package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class PayAvailabilitySuccessHandler(private val owner: StateStore<Boolean>) : ((android.app.PendingIntent?) -> Unit) {
    override fun invoke(p1: android.app.PendingIntent?) {
        val tag = GooglePayApiTag.getTag()
        if (Log.isLoggable(tag, Log.INFO)) {
            // Long messages are split into chunks that fit in one log line.
            "task success while getting pay availability.".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
        // Any successful task marks pay as available, even when the PendingIntent it returns is
        // null.
        owner.setValue(true)
    }

}
