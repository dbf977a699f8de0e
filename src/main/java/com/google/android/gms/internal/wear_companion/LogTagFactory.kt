package com.google.android.gms.internal.wear_companion

/** The name the media remote controller gives the log tag helper. */
typealias LogTagFactory = LogFlags

/** Checks a log tag, as the media classes call it. */
internal fun validateTag(tag: String): String = TagValidator.validateTag(tag)

internal fun String.asTag(): String = truncateTag()
