/*
 * Supplies a log message reporting completed tasks together with the given exit setup status.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep

internal class TasksCompletedLog(private val status: ExitSetupStep.Status) : () -> Any? {
  operator override fun invoke(): Any? {
    return "Tasks completed, issue status: " + status
  }
}
