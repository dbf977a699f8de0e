package oauth

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the OAuth flow (activity, handler and redirect scheme lookup). */
object OAuthLogging {
  private val TAG: String = LogFlags.truncateTag("OAuth").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
