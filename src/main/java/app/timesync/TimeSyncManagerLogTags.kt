package app.timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the time sync manager. */
internal object TimeSyncManagerLogTags {
  val tag: String = LogFlags.truncateTag("TimeSyncManager").also { TagValidator.validateTag(it) }
}
