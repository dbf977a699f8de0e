package com.google.android.gms.internal.wear_companion

/** The log tag of the Active Unlock model. */
object ActiveUnlockLogTag {
  private val tag = "ActiveUnlockModel".truncateTag().also { TagValidator.validateTag(it) }

  fun tag(): String = tag
}
