/*
 * Fetches the wallet pending intent for a peer and action, and caches the Task under a peer_action
 * key so that repeated calls share one request.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.app.PendingIntent
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

class GooglePayIntentProvider constructor(private val payClient: PayClient) {

    private val taskCache = HashMap<String, Task<*>>()

    @SuppressLint("RestrictedApi")
    fun fetchPendingIntent(peerId: String, action: Int): Task<PendingIntent?> {
        val key = "" + peerId + "_" + action
        val job = taskCache[key]
        // A cached task is reused while it is pending or after it succeeds. A failed one,
        // including one that hits the 30-second timeout, falls through and is replaced by a fresh
        // request.
        if (job != null && (!job.isComplete || job.isSuccessful)) {
            return job as Task<PendingIntent?> //already started and hasn't failed.
        }
        return Tasks.withTimeout(
            payClient.getPendingIntentForWalletOnWear(peerId, action),
            30,
            TimeUnit.SECONDS
        ).also {
            taskCache[key] = it
        }
    }
}
