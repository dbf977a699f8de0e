/*
 * Supplies the fixed log text announcing that a retry job is being scheduled.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object ScheduleRetryJobMessage : () -> String {
  override fun invoke(): String = "schedule retry job"
}
