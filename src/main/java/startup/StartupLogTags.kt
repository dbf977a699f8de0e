package startup

import com.google.android.gms.internal.wear_companion.LogTag
import com.google.android.gms.internal.wear_companion.TagValidator

/** Log tag and prefix of the eSIM startup listeners and receivers. */
object StartupLogTags {
  private val tags: Array<String> = TagValidator.makeTagPair(LogTag.getDeviceTag(), "[EsimStartup]")

  /** Element 0 is the tag, element 1 the prefix. */
  @JvmStatic fun tags(): Array<String> = tags
}
