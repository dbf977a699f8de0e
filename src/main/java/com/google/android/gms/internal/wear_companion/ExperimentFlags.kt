package com.google.android.gms.internal.wear_companion

/** The phone's network status, now and as it changes (ConnectivityStateTracker). */
interface ExperimentFlags {
  val statusFlow: reactive.StateFlow<NetworkStatus?>

  val status: NetworkStatus
}
