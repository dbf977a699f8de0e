package com.google.android.gms.internal.wear_companion

/** Holds the injector of the Companion SDK. */
object ServiceRegistry {
  /**
   * Gives a clear message instead of the lateinit access error from injectorHolder.
   */
  fun ensureInitialized() {
    if (!this::injectorHolder.isInitialized) {
      throw IllegalStateException("Companion SDK must be initialized")
    }
  }

  lateinit var injectorHolder: MapProvider
}
