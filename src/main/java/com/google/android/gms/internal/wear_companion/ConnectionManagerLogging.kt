package com.google.android.gms.internal.wear_companion

/** The log tag of the connection manager. */
object ConnectionManagerLogging {
  private val TAG: String = LogFlags.truncateTag("ConnectionManager").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
