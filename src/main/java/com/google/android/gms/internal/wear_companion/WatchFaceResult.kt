package com.google.android.gms.internal.wear_companion

/**
 * Subtypes must share this package and module, so a when over them can be exhaustive.
 */
sealed class WatchFaceResult {
  /** The watch faces could not be read. */
  data object UnknownStatusHolder : WatchFaceResult()
}
