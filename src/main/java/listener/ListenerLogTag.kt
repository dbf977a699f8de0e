package listener

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the notification listener service. */
object ListenerLogTag {
  private val TAG: String = LogFlags.truncateTag("CompanionNLS").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
