package companiondevicelog

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** Log tag of the companion device service and its presence controller. */
object LogTag {
  private val tag: String = LogFlags.truncateTag("CompanionDev").also(TagValidator::validateTag)

  fun tag(): String = tag
}
