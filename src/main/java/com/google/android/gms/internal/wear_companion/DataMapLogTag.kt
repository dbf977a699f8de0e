package com.google.android.gms.internal.wear_companion

/** The log tag of the cursor-to-DataMap conversion. */
object DataMapLogTag {
  private val tag = "DataMapCursor".truncateTag().also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
