/*
 * Message reporting whether Phonesky play app installation is available.
 */
package com.google.android.gms.internal.wear_companion

internal class PhoneskyInstallAvailableLog(val playInstallAvailable: Boolean) : () -> Any {
  override fun invoke(): Any = "Phonesky play app installation available: $playInstallAvailable"
}
