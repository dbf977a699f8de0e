package com.google.android.gms.internal.wear_companion

/** The log tag of the notification listener's rebinder. */
object RebinderLogging {
  private val TAG = LogFlags.truncateTag("NotifListenerRebinder").also { TagValidator.validateTag(it) }

  fun getTag(): String = TAG
}
