package com.google.android.gms.internal.wear_companion

/** A default no-op [onEventRecorded] for [EventLog]. */
internal object IgnoreEventConsumer : (TimestampedEvent) -> Unit {
  /**
   * Drops every event; EventLog uses this when given no callback.
   */
  override fun invoke(event: TimestampedEvent) = Unit
}
