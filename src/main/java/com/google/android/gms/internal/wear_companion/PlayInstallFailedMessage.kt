/*
 * Formats the install-failure text; for example, resultCode 3 gives "…resultCode: 3".
 */
package com.google.android.gms.internal.wear_companion

internal class PlayInstallFailedMessage(private val resultCode: Int) : () -> String {
  override fun invoke(): String {
    return "Play App Installation failed, resultCode: $resultCode"
  }
}
