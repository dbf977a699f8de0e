package com.google.android.gms.internal.wear_companion

/** An event that records the timestamp on which it was created. */
internal abstract class TimestampedEvent(
  val timestampMillis: Long = System.currentTimeMillis()
) {
  /**
   * The "kind" of this event. This should be fast to compute, because it will be used for checking
   * on between consecutive events, to look for consecutive repeats.
   */
  abstract val kind: String

  /** Whether [other] is the same "kind" of event as this. */
  open fun isSameKind(other: TimestampedEvent) = kind == other.kind
}
