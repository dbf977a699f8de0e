/*
 * Log text for an error raised while checking Phonesky install availability.
 */
package com.google.android.gms.internal.wear_companion

internal object PhoneskyInstallCheckErrorLog : () -> Any {
  override fun invoke(): Any = "Error while checking phonesky play app install available"
}
