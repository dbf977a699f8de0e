package com.google.android.gms.internal.wear_companion

/**
 * Data item paths of a watch's watch faces: ROOT holds the flavors (one item below it per flavor),
 * CURRENT_WATCH_FACE the active one (names chosen here, README "watch-side names").
 */
public enum class WatchFacePaths(public val path: String) {
  ROOT("/watch_face_flavors"),
  CURRENT_WATCH_FACE("/current_watch_face"),
}
