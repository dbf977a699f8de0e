package com.google.android.gms.internal.wear_companion

/** The log tag of the Google Assistant model. */
object AssistantLogTag {
  private val tag = "GoogleAssistantModel".truncateTag().also { TagValidator.validateTag(it) }

  fun get(): String = tag
}
