package com.google.android.gms.internal.wear_companion

/** Whether the eSIM logs write their progress at DEBUG (as OdsaLog does on a user build) or INFO. */
object DebugLoggingFlag {
  @JvmStatic fun isEnabled(): Boolean = LogFlags.isUserBuild()
}
