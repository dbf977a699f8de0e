package com.google.android.gms.internal.wear_companion

/** Saves and retrieves the watch whose setup is pending, using the companion preferences. */
public class PendingSetupWatchStore(private val sharedPreferences: CompanionPreferences) {
  /**
   * A missing key and a stored empty string both read back as null.
   */
  public fun getPendingSetupWatch(): String? =
    sharedPreferences.getString("KEY_PENDING_SETUP_WATCH", "").takeIf {
      it.isNotEmpty()
    }

  public fun setPendingSetupWatch(watchAddress: String?) {
    // Null removes the key instead of storing a value.
    if (watchAddress == null) {
      sharedPreferences.removeKey("KEY_PENDING_SETUP_WATCH")
    } else {
      sharedPreferences.setString("KEY_PENDING_SETUP_WATCH", watchAddress)
    }
  }
}
