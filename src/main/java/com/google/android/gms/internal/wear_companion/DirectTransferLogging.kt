package com.google.android.gms.internal.wear_companion

/** The log tag of the direct account transfer. */
object DirectTransferLogging {
  private val TAG = LogFlags.truncateTag("DirectTransferAgent").also { TagValidator.validateTag(it) }

  fun getTag(): String = TAG
}
