package app.timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the time sync starter. */
internal object TimeSyncStarterLogTags {
  val tag: String = LogFlags.truncateTag("TimeSyncStarter").also { TagValidator.validateTag(it) }
}
