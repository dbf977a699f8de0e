package com.google.android.gms.internal.wear_companion

/** The log tag of the watch accounts controllers, alone or with the "[GetAccounts]" prefix. */
object AccountsLogTags {
  private val TAG: String = LogFlags.truncateTag("WatchAccounts").also { TagValidator.validateTag(it) }

  private val tagWithPrefix: Array<String> = TagPairs.pairBuilder.buildTagPair(TAG, "[GetAccounts]")

  fun tag(): String = TAG

  fun tagWithPrefix(): Array<String> = tagWithPrefix
}
