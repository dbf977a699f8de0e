/*
 * Counts each parsed notification against its package and work-profile entry. It loads the stored
 * entry, ages its daily counts to now, adds one for today, and writes the entry back with the
 * current time.
 */
package com.google.android.gms.internal.wear_companion

import android.database.sqlite.SQLiteException
import android.util.Log
import notification.ParsedNotification

class NotificationTimeTracker(private val dao: AppEntryDao,
    private val clock: Clock) :
    ResultListener {
  companion object {
    private val TAG: String =
        LogFlags.truncateTag("NotificationTimeTracker").also { TagValidator.validateTag(it) }
  }

  override fun onResult(notification: ParsedNotification) {
    try {
      val packageName: String = notification.packageName
      val entry: AppEntry? =
          (this.dao)
              .findByPackageAndProfile(packageName, notification.isWorkProfile)
      val nowMillis: Long = this.clock.now().toEpochMilli()
      val counts: Array<Int> = Array(7) { 0 }
      // A new package/profile pair starts at [1,0,0,0,0,0,0]. An existing entry is shifted first,
      // so a stale today count moves to an older slot before the increment.
      if (entry != null) {
        val newCounts: Array<Int> = DailyCountShifter.shiftCounts(entry, nowMillis)
        newCounts.copyInto(counts)
        counts[0] += 1
      } else {
        counts[0] = 1
      }
      val updated: AppEntry =
          AppEntry(notification.packageName,
          notification.isWorkProfile, nowMillis, counts[0], counts[1], counts[2], counts[3],
          counts[4], counts[5], counts[6])
      dao.insert(updated)
    } catch (e: SQLiteException) {
      if (Log.isLoggable(TAG,
          Log.ERROR)) {
        for (it in "Unable to persist notification bridge event timing".chunked(
            4064 - TAG.length)) {
          Log.e(TAG, it,
              e)
        }
      }
    }
  }
}
