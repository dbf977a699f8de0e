/*
 * Supplies a log message holding an exit setup status in its string form, used by
 * ExitStatusLogger.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.ExitSetupStep

internal class ExitStatusLog(private val status: ExitSetupStep.Status) : () -> Any? {
  operator override fun invoke(): Any? {
    return "Exit setup status: " + status
  }
}
