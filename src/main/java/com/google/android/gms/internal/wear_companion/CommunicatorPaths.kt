package com.google.android.gms.internal.wear_companion

/**
 * Paths of the watch faces communicator: the favorites data items (one item below
 * FAVORITES_PREFIX per favorite, their order in FAVORITES_ORDER) and the messages that ask the
 * watch for a change (names chosen here, README "watch-side names").
 */
public enum class CommunicatorPaths(public val path: String = "", public val messagePath: String = "") {
  FAVORITES_PREFIX(path = "/watch_face_favorites"),
  FAVORITES_ORDER(path = "/watch_face_favorites_order"),
  SET_WATCH_FACE(messagePath = "/set_watch_face"),
  ADD_FAVORITE(messagePath = "/add_favorite_watch_face"),
  REMOVE_FAVORITE(messagePath = "/remove_favorite_watch_face"),
  UPDATE_FAVORITES(messagePath = "/update_favorite_watch_faces"),
}
