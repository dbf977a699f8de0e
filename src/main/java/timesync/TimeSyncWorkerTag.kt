/*
 * Holds the worker's log tag, computed once when the object is first used; tag() only returns it.
 */
package timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the TimeSyncWorker. */
object TimeSyncWorkerTag {
  private val TAG: String = LogFlags.truncateTag("TimeSyncWorker").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
