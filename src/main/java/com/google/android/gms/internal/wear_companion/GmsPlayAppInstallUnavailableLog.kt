package com.google.android.gms.internal.wear_companion

/** GMS-specific logs for play app installation. */
internal object GmsPlayAppInstallUnavailableLog : () -> Any {
  /**
   * Logged at debug level before the step is skipped for lack of install support.
   */
  override fun invoke(): Any = "Gms Play App Installation not available."
}
