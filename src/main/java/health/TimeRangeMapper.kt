/*
 * Builds the platform proto from a TimeWindow, storing instants as epoch milliseconds and times as
 * strings.
 */
package health

import androidx.health.platform.client.proto.v2_2
import app.timewindow.TimeWindow

/** Maps [TimeWindow] to the platform proto. */
internal fun TimeWindow.toProto(): v2_2 =
    v2_2.S().apply {
        // Null bounds are skipped, so their setters are never called.
        startInstant?.let { v(it.toEpochMilli()) }
        endInstant?.let { t(it.toEpochMilli()) }
        startTime?.let { u(it.toString()) }
        endTime?.let { s(it.toString()) }
      }
      .build()
