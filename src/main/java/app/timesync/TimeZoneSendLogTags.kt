package app.timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the time zone sender. */
internal object TimeZoneSendLogTags {
  val tag: String = LogFlags.truncateTag("TimeZoneMessageClient").also { TagValidator.validateTag(it) }
}
