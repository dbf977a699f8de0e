package com.google.android.gms.internal.wear_companion

/** The log tag of the phone's app updates monitor. */
internal object AppUpdatesTag {
  private val tag = LogFlags.truncateTag("AppUpdatesMonitor").also { TagValidator.validateTag(it) }

  fun get() = tag
}

internal fun <T : Any> BehaviorSubjectState<T>.tryEmit(value: T) = setValue(value)
