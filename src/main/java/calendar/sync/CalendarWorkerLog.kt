package calendar.sync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the periodic calendar sync worker. */
object CalendarWorkerLog {
  private val TAG: String = LogFlags.truncateTag("CalendarSyncWorker").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
