/*
 * Supplies a log message, built when called, saying whether the permission is needed.
 */
package com.google.android.gms.internal.wear_companion

internal class PermissionNeededLog(private val permissionNeeded: Boolean) : () -> String {
  override fun invoke(): String {
    return "permission needed: $permissionNeeded"
  }
}
