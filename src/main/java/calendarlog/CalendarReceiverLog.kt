package calendarlog

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the calendar change receiver. */
object CalendarReceiverLog {
  private val TAG: String = LogFlags.truncateTag("CalendarSyncReceiver").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
