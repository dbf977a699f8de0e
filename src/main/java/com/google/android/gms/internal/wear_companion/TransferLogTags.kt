package com.google.android.gms.internal.wear_companion

/** The log tag of a watch's Google accounts model. */
object TransferLogTags {
  private val TAG: String = LogFlags.truncateTag("GoogleAccountsModel").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG
}
