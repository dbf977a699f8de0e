package com.google.android.libraries.wear.companion.watchfaces.model

import com.google.common.base.Optional
import reactive.StateFlow
import model.FavoriteWatchFace
import model.WatchfaceModel

interface WatchFacesModel {

  /** Provides a stream of the available watch faces. */
  val availableWatchFaces: StateFlow<List<WatchfaceModel>>

  /** Returns a stream of the currently active watch face. */
  val activeWatchFace: StateFlow<Optional<FavoriteWatchFace>>

  /** Returns the user favorites watch faces. */
  val favoriteWatchFaces: StateFlow<List<FavoriteWatchFace>>

  fun selectFavoriteWatchFace(watchFace: FavoriteWatchFace)

  fun moveFavoriteWatchFaceToPosition(watchFace: FavoriteWatchFace, position: Int)

  fun addFavoriteWatchFace(watchFace: WatchfaceModel)

  fun removeFavoriteWatchFace(watchFace: FavoriteWatchFace)

  /**
   * NotStarted and Failure are the only photo states declared here; a Failure always carries a
   * reason.
   */
  sealed class PhotoState {
    data object NotStarted : PhotoState()

    data class Failure(val failureReason: PhotoFailureReason) : PhotoState()
  }

  /**
   * Reasons a photo operation can fail, reported through PhotoState.Failure.
   */
  enum class PhotoFailureReason {
    UNSUPPORTED,
    OVER_STORAGE_LIMIT,
    UNKNOWN,
  }
}
