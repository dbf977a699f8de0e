/*
 * Maps each emitted setup record, which may be null, to whether setup can resume, and forwards
 * that boolean downstream. A null record always yields false. Otherwise, three conditions must all
 * hold: the setup status is among WatchImpl's abort statuses, the last sent state is
 * STATUS_CRITICAL_PHASE_COMPLETE, and the last received status is among its exit statuses. Both
 * paths log the decision with the helper's tags before emitting.
 */
package com.google.android.libraries.wear.companion.watch.impl

import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.zzyn
import kotlinx.coroutines.flow.FlowCollector
import setuprecord.WatchSetupRecord
import app.companion.watch.WatchImpl

internal class ResumeStateCollector(val downstream: FlowCollector<Boolean>, val logHelper: WatchImpl) :
  FlowCollector<WatchSetupRecord?> {

  override suspend fun emit(record: WatchSetupRecord?) {
    val canResume =
      if (record == null) {
          val logTags = logHelper.logTags
          val tag = logTags[0]
          // User builds check the DEBUG level and other builds check INFO, but output always goes
          // through Log.d.
          if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
            // Logs in chunks sized to fit alongside the tag and prefix.
            for (chunk in
              "Can resume setup stream: false, due to no record"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
              Log.d(logTags[0], logTags[1] + " " + chunk)
            }
          }
          false
        } else {
          val setupStatus = record.setupStatus
          val lastMessageSent = record.lastSentState
          val lastMessageReceived = record.lastReceivedStatus
          // The && chain stops at the first false condition, so later fields are compared only
          // when the earlier ones match.
          val resumable =
            WatchImpl.getAbortStatuses().contains(setupStatus) &&
              lastMessageSent == zzyn.STATUS_CRITICAL_PHASE_COMPLETE &&
              WatchImpl.getExitStatuses().contains(lastMessageReceived)
          val logTags = logHelper.logTags
          val tag = logTags[0]
          if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
            // Each chunk is prefixed with the second tag and a space, so the room left is 4064
            // minus both tag lengths and one. For example, tags of 10 and 20 characters leave
            // 4033.
            val chunkSize = 4064 - logTags[1].length - 1 - logTags[0].length
            val sentCode = lastMessageSent.zza()
            val receivedCode = lastMessageReceived.zza()
            for (chunk in
              ("Can resume setup stream: $resumable, " +
                  "status: $setupStatus, " +
                  "lastSentState: $sentCode, " +
                  "lastReceivedStatus: $receivedCode")
                .chunked(chunkSize)) {
              Log.d(logTags[0], logTags[1] + " " + chunk)
            }
          }
          resumable
        }
    downstream.emit(canResume)
  }
}
