package app.timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the time zone transition finder. */
internal object TimeZoneTransitionLogTags {
  val tag: String = LogFlags.truncateTag("TimeZoneTransition").also { TagValidator.validateTag(it) }
}
