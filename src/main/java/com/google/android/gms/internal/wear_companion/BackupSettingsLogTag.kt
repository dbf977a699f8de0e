package com.google.android.gms.internal.wear_companion

/** The log tag of the backup settings model and its flows. */
object BackupSettingsLogTag {
  private val tag = "BackupSettingsModel".truncateTag().also { TagValidator.validateTag(it) }

  fun get(): String = tag
}
