package proxy

import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.WearProxyTag
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** Log tags and timing of the proxy service. */
internal object ProxyLogging {
  /** Element 0 is the Log tag and element 1 the message prefix. */
  val LOG_TAGS: Array<String> = TagValidator.makeTagPair(WearProxyTag.getTag(), "[Service]")

  /** How long the service waits with no paired watches before it stops itself. */
  val SHUTDOWN_DELAY: Duration = 1.minutes
}
