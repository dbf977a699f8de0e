/*
 * Logs a start message and then registers the locale connection listener with zzaph when reset is
 * called.
 */
package locale

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzaph
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.Resettable

/**
 * Initializes locale updates.
 */
public class LocaleStartupListener(
  private val listenerDispatcher: zzaph,
  private val localeConnectionListener: LocaleConnectionListener
) : Resettable {
  companion object {
    private val TAG: String = LogFlags.truncateTag("LocaleStartupListener")

    init {
      TagValidator.validateTag(TAG)
    }
  }

  override fun reset() {
    // Log in chunks so that long messages are not cut off
    if (Log.isLoggable(TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Each chunk holds at most 4064 minus the tag length characters, so a 21-character tag gives
      // chunks of up to 4043.
      for (chunk in "Initializing locale updates".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // Registration happens even when logging is off.
    listenerDispatcher.zzb(localeConnectionListener)
  }
}
