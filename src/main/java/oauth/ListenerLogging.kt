package oauth

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the watch's OAuth request listener. */
object ListenerLogging {
  private val TAG: String = LogFlags.truncateTag("OAuthRequestListener").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
