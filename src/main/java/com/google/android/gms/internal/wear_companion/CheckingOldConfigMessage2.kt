/*
 * Supplies a fixed log text, built only when the logger invokes it.
 */
package com.google.android.gms.internal.wear_companion

internal object CheckingOldConfigMessage2 : () -> String {
  override operator fun invoke(): String {
    return "Checking old ConnectionConfiguration"
  }
}
