package com.google.android.gms.internal.wear_companion

/** The log tag of the media session source and its platform listener. */
internal object MediaSessionLog {
  val TAG: String = "MediaSessionSource".truncateTag().also { TagValidator.validateTag(it) }
}
