package com.google.android.gms.internal.wear_companion

private val RESTORE_LISTENER_TAG: String =
  "RestoreListenerManager".truncateTag().also { TagValidator.validateTag(it) }

/** The log tag of the restore listener manager. */
internal fun restoreListenerLogTag(): String = RESTORE_LISTENER_TAG
