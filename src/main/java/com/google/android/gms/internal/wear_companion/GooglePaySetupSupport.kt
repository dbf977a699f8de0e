package com.google.android.gms.internal.wear_companion

// The names the Google Pay step uses for what stands elsewhere.

/** The counters the Google Pay step logs once a run. */
internal typealias OobeSetupEvent = zzbpp

internal fun CallEventListener.logOobeEvent(event: Counter) = onCallState(event)

internal fun CallEventListener.logUnavailable(reason: Counter) = onCallState(reason)

internal fun TaggedLogger.verbose(msgGen: () -> Any?) = debugOrVerbose(msgGen)

/**
 * The Pay step was checked and found unavailable: GPayPrefetchStepChangedListener stops
 * prefetching the wallet's intent (it reads the flag as isWifiConnected).
 */
internal fun SetupState.setBluetoothGranted(granted: Boolean) = setWatchPaired(granted)
