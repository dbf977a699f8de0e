package com.google.android.gms.internal.wear_companion

/** Log tag of the capability manager. */
object zzapb {
    private val tag: String = LogFlags.truncateTag("CapabilityManager").also { TagValidator.validateTag(it) }

    fun zza(): String = tag
}
