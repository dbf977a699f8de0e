package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.StateFlow

/** Follows the factory reset protection status that the watch in setup reports. */
interface FrpStatusManager {
  val result: StateFlow<PinSetupState>

  /** Starts following the status of the watch with this node id, asking it for its status. */
  fun start(nodeId: String)

  /** Asks the watch to unlock with the transferred account. */
  suspend fun requestUnlock(): AccountMatchResult

  /** Stops following the watch's status. */
  fun cancel()
}

/** A status holder whose current value is null until the first status is set. */
typealias MutableCurrentFlowable<T> = LatestValueStore<T>
