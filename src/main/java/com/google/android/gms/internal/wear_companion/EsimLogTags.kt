package com.google.android.gms.internal.wear_companion

/** The log tag of the eSIM carrier configuration, beside the other eSIM tags of [LogTag]. */
object EsimLogTags {
  private val CARRIER_TAG = TagValidator.validateTag("Esim.Carrier".truncateTag())

  @JvmStatic fun carrier(): String = CARRIER_TAG
}
