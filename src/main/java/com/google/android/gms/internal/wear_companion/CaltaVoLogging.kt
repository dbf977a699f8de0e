package com.google.android.gms.internal.wear_companion

/** The log tag of the Fast Pair account association. */
object CaltaVoLogging {
  private val TAG = LogFlags.truncateTag("CaltaVoAccountAssoc").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
