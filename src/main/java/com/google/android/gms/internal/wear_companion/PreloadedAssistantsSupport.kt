package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch

// The names the preloaded assistants fetcher uses for what stands elsewhere.

/** The phone asks the setup's watch for its preloaded assistants (path chosen in this build). */
internal enum class PreloadedAssistantsPath(val path: String) {
  PRELOADED_ASSISTANTS("/setup/preloaded_assistants"),
}

/** The setup's watch. */
internal val SetupState.watch: PairedWatch
  get() = currentStep

/** The watch's setup capabilities as last reported (the watch connection step keeps them in the state). */
internal fun SetupState.loadSetupCapabilities(): List<SystemFeature> = systemFeatures
