/*
 * ExitSetupManager.stopSetupChannel logs this right before it stops the setup channel.
 */
package com.google.android.gms.internal.wear_companion

internal object StopChannelMessage : Function0<String> {
  override fun invoke(): String {
    return "Checking completed. Stopping setup channel"
  }
}
