package com.google.android.gms.internal.wear_companion

/** A watch app's notification permission as the watch reports it, by wire number. */
enum class PermissionDefaultState {
  UNKNOWN,
  FIXED_DENIED,
  FIXED_GRANTED,
  MUTABLE_DENIED,
  MUTABLE_GRANTED;

  companion object {
    /** Unknown numbers read as UNKNOWN. */
    @JvmStatic
    fun forNumber(number: Int): PermissionDefaultState = entries.getOrNull(number) ?: UNKNOWN
  }
}
