package log

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the dump log receiver. */
object LogTag {
  private val TAG: String = LogFlags.truncateTag("DumpLogReceiver").also { TagValidator.validateTag(it) }

  fun get(): String = TAG
}
