package com.google.android.gms.internal.wear_companion

import android.util.Log
import result.Result2

/**
 * Handles the result of a single attempt to connect to the watch of the [controller].
 *
 * On failure it clears the controller's reader/writer channels, logs the error, and posts the
 * controller's connect runnable again after 2000 ms. On success it stores the reader/writer
 * channels on the [controller], subscribes to the reader and, while the watch is not yet past
 * OOBE, queues whichever init tasks are still required; otherwise it dispatches the queued tasks.
 */
internal class ConnectionAttemptHandler(private val controller: WatchSetupChannel) :
  (Result2<ConnectionResult, zzbpu>) -> Unit {

  /**
   * Handles the result of a connection attempt, retrying on failure or continuing the setup
   * handshake on success.
   *
   * @param result the outcome of the connection attempt
   */
  override fun invoke(result: Result2<ConnectionResult, zzbpu>) {
    // A Result holds either a failure or a success, so exactly one of these two branches runs.
    result.onFailure { error ->
      controller.protoReader = null
      controller.protoWriter = null
      val tags = controller.logTags
      // Each chunk leaves room for the prefix, one space and the tag. A 10-char tag with a 20-char
      // prefix gives pieces of 4064-20-1-10 = 4033 chars.
      if (Log.isLoggable(tags[0], Log.WARN)) {
        // Messages are split so that each log line stays within the logcat limit.
        for (line in "error: $error. retrying connection in ${ 2_000 }"
          .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.w(tags[0], "${tags[1]} $line")
        }
      }
      // This reposts the same connect runnable, so every failure schedules one more attempt. The
      // 2_000 in the message must match this delay.
      controller.handler.postDelayed(controller.connectRunnable, 2_000)
    }
    if (result.isSuccess) {
      val ok = result.getOrNull()!!
      val tags = controller.logTags
      if (Log.isLoggable(tags[0], Log.INFO)) {
        for (line in "connected".chunked(4064 - tags[1].length - 1 - tags[0].length)) {
          Log.i(tags[0], "${tags[1]} $line")
        }
      }
      controller.protoReader = ok.reader
      controller.protoWriter = ok.writer
      controller.subscribeReader()
      // Before OOBE ends, status is always requested. Time and system info are queued only while
      // their deferreds are still pending, so a reconnect re-queues only what is missing.
      if (!controller.isWatchPastOobe.isCompleted) {
        val statusTags = controller.logTags
        // With debug logging enabled this needs DEBUG. Otherwise INFO loggability is enough to
        // emit the Log.d lines below.
        val statusDebug =
          if (isUserBuild()) Log.isLoggable(statusTags[0], Log.DEBUG)
          else Log.isLoggable(statusTags[0], Log.INFO)
        if (statusDebug) {
          for (line in "Adding get status and system info tasks"
            .chunked(4064 - statusTags[1].length - 1 - statusTags[0].length)) {
            Log.d(statusTags[0], "${statusTags[1]} $line")
          }
        }
        controller.queueGetStatus()
        if (!controller.isWatchReady.isCompleted) {
          val timeTags = controller.logTags
          val timeDebug =
            if (isUserBuild()) Log.isLoggable(timeTags[0], Log.DEBUG)
            else Log.isLoggable(timeTags[0], Log.INFO)
          if (timeDebug) {
            for (line in "Adding send current time task"
              .chunked(4064 - timeTags[1].length - 1 - timeTags[0].length)) {
              Log.d(timeTags[0], "${timeTags[1]} $line")
            }
          }
          controller.queueCurrentTime()
        }
        if (!controller.setupCapabilities.isCompleted) {
          val infoTags = controller.logTags
          val infoDebug =
            if (isUserBuild()) Log.isLoggable(infoTags[0], Log.DEBUG)
            else Log.isLoggable(infoTags[0], Log.INFO)
          if (infoDebug) {
            for (line in "Adding system info task"
              .chunked(4064 - infoTags[1].length - 1 - infoTags[0].length)) {
              Log.d(infoTags[0], "${infoTags[1]} $line")
            }
          }
          controller.queueGetSystemInfo()
        }
      } else {
        // Past OOBE, no init tasks are added and the queued tasks are dispatched.
        controller.processTasks()
      }
    }
  }
}
