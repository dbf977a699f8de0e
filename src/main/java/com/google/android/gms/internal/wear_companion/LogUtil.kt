package com.google.android.gms.internal.wear_companion

/** Log tag and build-type helpers of the consent code, on [LogFlags]. */
object LogUtil {
  /** The tag for [name], cut to the length Android accepts. */
  @JvmStatic
  fun Tag(name: String): String = LogFlags.truncateTag(name)

  @JvmStatic
  fun isUserBuild(): Boolean = LogFlags.isUserBuild()
}
