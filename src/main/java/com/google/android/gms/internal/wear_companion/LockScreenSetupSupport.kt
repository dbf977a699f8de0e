package com.google.android.gms.internal.wear_companion

import app.setup.SetupStep

/** Reports a lock screen step's error to the setup logger; [logAndCrashInDebug] as sendCallAction. */
internal fun CallEventListener.zzc(step: SetupStep, error: DiscoveryErrorType, logAndCrashInDebug: Boolean = false) =
  sendCallAction(step, error, logAndCrashInDebug)
