package com.google.android.gms.internal.wear_companion

// Note: these lambda functions are used just for logging purposes.

internal object TetherConfigNotSupportedMessage : () -> String {
  /**
   * Fixed text; takes no arguments, so no connection type is logged.
   */
  override operator fun invoke(): String = "set tether config not supported."
}
