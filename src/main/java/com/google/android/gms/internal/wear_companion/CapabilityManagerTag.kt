package com.google.android.gms.internal.wear_companion

/** Log tag of the capability manager. */
object CapabilityManagerTag {
    private val tag: String = LogFlags.truncateTag("CapabilityManager").also { TagValidator.validateTag(it) }

    fun getTag(): String = tag
}
