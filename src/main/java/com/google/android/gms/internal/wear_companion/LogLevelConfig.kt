package com.google.android.gms.internal.wear_companion

/** Whether debug output is logged at DEBUG (user builds) rather than INFO. */
object LogLevelConfig {
  @JvmStatic fun isDebugEnabled(): Boolean = isUserBuild()

  @JvmStatic fun useDebugLevel(): Boolean = isUserBuild()
}
