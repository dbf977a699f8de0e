package app.timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the time sync message listener. */
internal object TimeSyncMessageListenerLogTags {
  val tag: String = LogFlags.truncateTag("TimeSyncMessageListener").also { TagValidator.validateTag(it) }
}
