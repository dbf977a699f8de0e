/*
 * Supplies, when invoked, a log message for a failed ConnectionRestrictions update, built from the
 * thrown error's string form.
 */
package com.google.android.gms.internal.wear_companion

internal class ConnectionRestrictionsErrorLog(private val restrictions: Throwable) : () -> Any? {
  operator override fun invoke(): Any? {
    return "Error while trying to update ConnectionRestrictions: " + restrictions.toString()
  }
}
