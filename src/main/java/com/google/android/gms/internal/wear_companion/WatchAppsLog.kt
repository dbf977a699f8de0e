package com.google.android.gms.internal.wear_companion

/** Log tag and data layer paths of the watch apps model; each watch app is one item under PREFIX. */
object WatchAppsLog {
  /** Items are PREFIX + package name, so an item's last path segment is its package name. */
  const val PREFIX = "/watch_apps/"

  private val TAG = LogFlags.truncateTag("WatchAppsModel").also { TagValidator.validateTag(it) }

  fun tag(): String = TAG

  fun appsPath(): String = PREFIX
}
