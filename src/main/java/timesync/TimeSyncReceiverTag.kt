/*
 * Holds the receiver's log tag, worked out once on first use and returned unchanged by every tag()
 * call.
 */
package timesync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the TimeSyncBroadcastReceiver. */
object TimeSyncReceiverTag {
  /**
   * The name goes through LogFlags.truncateTag, and TagValidator.validateTag checks the result.
   */
  private val TAG: String = LogFlags.truncateTag("TimeSyncBroadcastReceiver").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
