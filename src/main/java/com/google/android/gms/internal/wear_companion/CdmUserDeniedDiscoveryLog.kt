/*
 * Supplies a fixed user-denied association message as a () -> String.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmUserDeniedDiscoveryLog : () -> String {
  override fun invoke(): String {
    return "User denied CDM association"
  }}
