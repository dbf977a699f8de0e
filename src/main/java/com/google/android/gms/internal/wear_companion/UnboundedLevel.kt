package com.google.android.gms.internal.wear_companion

/** The [Level] of an infinite duration: it counts everything ever recorded. */
class UnboundedLevel : Level {
  private var total = 0L

  override fun sumRecent(time: Long): Long = total

  override fun record(time: Long, count: Long) {
    total += count
  }
}
