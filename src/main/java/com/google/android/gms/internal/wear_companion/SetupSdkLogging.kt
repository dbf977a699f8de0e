package com.google.android.gms.internal.wear_companion

/** The setup SDK's log tag. */
object SetupSdkLogging {
  @JvmStatic fun getSetupTag(): String = LogTag.getSetupTag()
}
