/*
 * Wraps GooglePayIntentProvider with two fixed action codes, one for prefetching and one for
 * setup, so callers ask for the pending intent by purpose and never pass the number themselves.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import com.google.android.gms.tasks.Task

class GooglePayController constructor(private val googlePayIntentProvider: GooglePayIntentProvider) {
    fun getPrefetchIntent(peerId: String): Task<PendingIntent?> {
        return googlePayIntentProvider.fetchPendingIntent(peerId, 20)
    }

    fun getSetupIntent(peerId: String): Task<PendingIntent?> {
        return googlePayIntentProvider.fetchPendingIntent(peerId, 21)
    }
}
