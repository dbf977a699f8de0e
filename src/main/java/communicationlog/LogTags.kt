package communicationlog

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag and line prefix of the data layer listener service. */
object LogTags {
  private val tagAndPrefix =
    TagValidator.makeTagPair(LogFlags.truncateTag("Communication"), "[WearableListenerService]")

  @JvmStatic fun tagAndPrefix(): Array<String> = tagAndPrefix
}
