package com.google.android.gms.internal.wear_companion

/** Builds the setup logger's description of the running setup flow; the setup type is the part the engine and steps set. */
interface SetupInfoBuilder {
  fun setSetupType(setupType: SetupType?): SetupInfoBuilder

  fun build(): SetupInfo
}
