/*
 * Function object with no inputs that returns the fixed Play install canceled text.
 */
package com.google.android.gms.internal.wear_companion

internal object PlayInstallCanceledMessage : () -> String {
  override fun invoke(): String {
    return "Play App Installation canceled."
  }
}
