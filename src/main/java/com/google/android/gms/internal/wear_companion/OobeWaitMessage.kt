/*
 * ExitSetupManager.stopSetupChannel logs this just before it waits for the watch to leave OOBE.
 */
package com.google.android.gms.internal.wear_companion

internal object OobeWaitMessage : Function0<String> {
  override fun invoke(): String {
    return "Waiting for watch to move past OOBE"
  }
}
