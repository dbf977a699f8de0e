package com.google.android.gms.internal.wear_companion

/** The factory's name for the Google Assistant step. */
internal typealias ResultCodeMapper = GoogleAssistantSetupStep

// The setup state's flags under the names the Google Assistant step reads them by.

/** Whether the Google accounts step transferred an account to the watch. */
internal val SetupState.isAccountTransferred: Boolean
  get() = isBatteryOptimizationDisabled

/** Whether the engine was built with the Wear 3 Google Assistant step (SetupEngineImpl stores it). */
internal val SetupState.isWearUpdate3: Boolean
  get() = isSecondaryTermsAccepted

/** The step is not offered: the watch's preloaded assistants are not set up from the phone. */
internal fun SetupState.onAssistantSetupUnavailable() = setPhoneNumbers(emptyList())
