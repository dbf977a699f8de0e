package com.google.android.gms.internal.wear_companion

/** One level of a [LevelSchedule]: a running count of bytes over its time window. */
interface Level {
  /** The count recorded within the window that ends at [time]. */
  fun sumRecent(time: Long): Long

  /** Adds [count] at [time]. */
  fun record(time: Long, count: Long)
}
