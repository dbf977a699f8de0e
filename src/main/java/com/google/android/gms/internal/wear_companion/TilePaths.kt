package com.google.android.gms.internal.wear_companion

/**
 * Data item paths of the tiles: the watch's tile providers under the base path, and the active
 * tiles of each watch under the base path plus its peer id (written by the watch on its node and
 * by the phone on its own).
 */
class TilePaths {
  fun getBasePath(): String = BASE_PATH

  fun getPeerPath(peerId: String): String = "$BASE_PATH/$peerId"

  private companion object {
    const val BASE_PATH = "/tiles/data"
  }
}
