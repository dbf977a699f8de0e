/*
 * Supplies a log message, built when called, saying whether the permission is supported.
 */
package com.google.android.gms.internal.wear_companion

internal class PermissionSupportedLog(private val permissionSupported: Boolean) : () -> String {
  override fun invoke(): String {
    return "permission supported: $permissionSupported"
  }
}
