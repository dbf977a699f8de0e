package com.google.android.gms.internal.wear_companion

/** The log tag of the content queries. */
object QueryLogTag {
  private val tag = "ContentQuery".truncateTag().also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
