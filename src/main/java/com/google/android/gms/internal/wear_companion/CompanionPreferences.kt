/*
 * Keeps companion settings in one private SharedPreferences file, opened once when the object is
 * built, and offers typed reads and writes over it. Writes go through edit().apply(), which
 * updates the in-memory values at once and writes them to disk in the background. Opening the file
 * may read from disk, so construction briefly relaxes the thread's StrictMode rule for that.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.SharedPreferences
import android.os.StrictMode

class CompanionPreferences(
  context: Context
) {

  private val prefs: SharedPreferences

  companion object {
    const val WIFI_SYNC_OPTED_IN = "WIFI_SYNC_OPTED_IN"
    const val CONTACTS_MIME_TYPES = "contacts_mime_types"
    private const val SHARED_PREFERENCES = "COMPANION_SDK_SHARED_PREFERENCES"
  }

  init {
    // Opening shared preferences reads from disk; allow it temporarily,
    // then restore the previous StrictMode policy
    val oldPolicy = StrictMode.allowThreadDiskReads()

    prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
    StrictMode.setThreadPolicy(oldPolicy)
  }

  /**
   * Stores a boolean under whatever key is passed, not only WIFI_SYNC_OPTED_IN.
   */
  fun setWifiSyncOptedIn(key: String, value: Boolean) {
    prefs.edit().putBoolean(key, value).apply()
  }

  fun getBoolean(key: String, defaultValue: Boolean): Boolean {
    return prefs.getBoolean(key, defaultValue)
  }

  fun getLong(key: String, defaultValue: Long): Long {
    return prefs.getLong(key, defaultValue)
  }

  fun setLong(key: String, value: Long) {
    prefs.edit().putLong(key, value).apply()
  }

  fun getString(key: String, default: String): String {
    // The fallback also covers a stored null, so callers get a non-null String.
    return prefs.getString(key, default) ?: default
  }

  fun setString(key: String, value: String) {
    prefs.edit().putString(key, value).apply()
  }

  fun getContactsMimeTypes(
    key: String = CONTACTS_MIME_TYPES,
    default: Set<String> = emptySet()
  ): Set<String> {
    // The same null fallback applies, so an absent key yields the empty set by default.
    return prefs.getStringSet(key, default) ?: default
  }

  fun setContactsMimeTypes(key: String, value: Set<String>) {
    prefs.edit().putStringSet(key, value).apply()
  }

  fun removeKey(key: String) {
    prefs.edit().remove(key).apply()
  }
}
