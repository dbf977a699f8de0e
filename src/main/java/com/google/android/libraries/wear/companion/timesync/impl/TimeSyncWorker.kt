/*
 * Periodic WorkManager job that logs a start message and sends an explicit broadcast to
 * TimeSyncBroadcastReceiver, which then does the actual sync. The worker does not wait for that
 * receiver.
 */
package com.google.android.libraries.wear.companion.timesync.impl

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import timesync.TimeSyncWorkerTag

class TimeSyncWorker(private val context: Context, workerParams: WorkerParameters) :
  Worker(context, workerParams) {

  override fun doWork(): Result {
    val tag = TimeSyncWorkerTag.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Split the message into chunks that fit in a single log entry.
      "start periodic time sync".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }

    // The intent names the receiver class directly; that receiver's onReceive never checks the
    // action string.
    context.sendBroadcast(
      Intent(context, TimeSyncBroadcastReceiver::class.java)
        .setAction("com.google.android.clockwork.TIME_SYNC")
    )

    // Reports success once the broadcast is sent, whatever the sync itself does.
    return Result.success()
  }
}
