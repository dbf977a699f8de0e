/*
 * Supplies a fixed message for an association canceled by the user.
 */
package com.google.android.gms.internal.wear_companion

internal object CdmCanceledByUserLog : () -> String {
  override fun invoke(): String {
    return "CDM association was canceled by user"
  }}
