package watch

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the paired watches broadcast receiver and its refresh action. */
object WatchLogTag {
  private val TAG: String =
    LogFlags.truncateTag("PairedWatchesBroadcastReceiver").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
