package com.google.android.gms.internal.wear_companion

import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Maintains a limited-size list of recently recorded events.
 *
 * When [filterDuplicates] is enabled, an event of the same kind as the previously recorded one is
 * not recorded.
 */
internal class EventLog(
  private val name: String,
  private val maxSize: Int = 32,
  private val filterDuplicates: Boolean = false,
  private val onEventRecorded: (TimestampedEvent) -> Unit = IgnoreEventConsumer,
) {

  // The recorded events, newest first.
  private val events = LinkedList<TimestampedEvent>()

  fun dump(ipw: IndentingPrintWriter) {
    // For formatting the timestamp.
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)

    ipw.println(
      if (filterDuplicates) "$name (duplicate events filtered)" else name
    )
    ipw.indentLevel = ipw.indentLevel + 1
    // Events print newest first.
    events.forEach {
      val timestamp = format.format(Date(it.timestampMillis))
      ipw.println("$timestamp - ${it.kind}")
    }
    ipw.indentLevel = ipw.indentLevel - 1
  }

  /**
   * When filtering is enabled will ignore an event that resembles the immediate previously reported
   * event. When the event is actually recorded, this method will return `true`, [onEventRecorded]
   * being called.
   */
  fun record(event: TimestampedEvent): Boolean {
    // Only the newest event is compared, so A, B, A is kept in full while A, A keeps one.
    if (filterDuplicates && events.isNotEmpty()) {
      val lastEvent = events.first
      if (event.isSameKind(lastEvent)) {
        // Consecutive event of the same kind: skip it.
        return false
      }
    }

    events.addFirst(event)

    // Drop the oldest events beyond maxSize.
    while (events.size > maxSize) {
      events.removeLast()
    }
    // Called for every event not filtered as a duplicate, even one already trimmed away.
    onEventRecorded(event)

    return true
  }
}
