package com.google.android.gms.internal.wear_companion

import android.util.Log

class OdsaLockOwner(private val peerId: String, private val odsaManager: EsimSessionApi) {

  private var lock: ConfigHolder? = null
  /**
   * Building an owner cancels any pending operations on the manager, even before the lock is
   * obtained.
   */
  init {
    odsaManager.cancelPendingOperations()
  }
  /** Obtains the ODSA lock for the peer unless this owner already holds it. */
  suspend fun obtainLock() {
    // Repeat calls do nothing while the lock is held.
    if (lock == null) {
      val tag = LogTag.getSetupTag()
      if (Log.isLoggable(tag, Log.DEBUG)) {
        // Each chunk is at most 4064 minus the tag length.
        for (chunk in "Initializing ODSA parameters".chunked(4064 - tag.length)) {
          Log.d(tag, chunk)
        }
      }
      lock = odsaManager.getProfileState(peerId) as ConfigHolder?
    }
  }

  fun releaseLock() {
    // Unregisters the held config and clears it; calling again without a lock does nothing.
    lock?.let { odsaManager.unregisterCallback(it) }
    lock = null
  }

  /** Whether this owner holds the ODSA lock. */
  fun isLocked(): Boolean = lock != null

  /**
   * Returns the held [ConfigHolder], or null if the lock has not been obtained.
   */
  fun getLock(): ConfigHolder? = lock
}
