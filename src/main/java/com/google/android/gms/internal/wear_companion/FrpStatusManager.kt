package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.StateFlow

/** Follows the factory reset protection status that the watch in setup reports. */
interface FrpStatusManager {
  val result: StateFlow<PinSetupState>

  /** Stops following the watch's status. */
  fun cancel()
}

/** A status holder whose current value is null until the first status is set. */
typealias MutableCurrentFlowable<T> = LatestValueStore<T>
