/*
 * Ages an entry's seven daily counts to the current day, comparing day numbers computed as epoch
 * millis divided by one day.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DailyCountShifter {
  private val ONE_DAY_MILLIS: Long = 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds

  fun shiftCounts(appEntry: AppEntry, nowMillis: Long): Array<Int> {
    val counts: Array<Int> = Array(7) { 0 }
    counts[0] = appEntry.todayCount
    counts[1] = appEntry.todayMinus1Count
    counts[2] = appEntry.todayMinus2Count
    counts[3] = appEntry.todayMinus3Count
    counts[4] = appEntry.todayMinus4Count
    counts[5] = appEntry.todayMinus5Count
    counts[6] = appEntry.todayMinus6Count
    // Whole-day division gives the gap: last day 100 and now day 102 gives 2, turning
    // [a,b,c,d,e,f,g] into [0,0,a,b,c,d,e]. A zero or negative gap leaves the counts as stored.
    val daysSinceLastNotification: Long =
        nowMillis / ONE_DAY_MILLIS -
            (appEntry.lastNotifiedTimestampMillis / ONE_DAY_MILLIS)
    if (daysSinceLastNotification >= 7L) {
      counts.fill(0)
    } else if (daysSinceLastNotification > 0L) {
      // Move the counts back by the elapsed days; the newest days start at zero.
      val shiftCount: Int = daysSinceLastNotification.toInt()
      val zeros: Array<Int> = Array(shiftCount) { 0 }
      val kept: List<Int> = counts.dropLast(shiftCount)
      (zeros + kept).copyInto(counts)
    }
    return counts
  }
}
