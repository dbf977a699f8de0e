package com.google.android.gms.internal.wear_companion

/** The log tag of the lock screen model. */
object LockScreenLogTag {
  private val tag = "LockScreenModel".truncateTag().also { TagValidator.validateTag(it) }

  fun get(): String = tag
}
