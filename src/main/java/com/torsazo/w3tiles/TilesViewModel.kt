/*
 * Gives the tiles screen access to the tiles model of one paired watch, looked up by peer id
 * through WatchApi on every call rather than kept. setWatchId must run first, because reading the
 * lateinit id before it is set throws. When no watch or model is found, the properties return null
 * and the actions do nothing.
 */
package com.torsazo.w3tiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.android.libraries.wear.companion.watch.WatchApi
import tiles.Tile
import tiles.TileType
import com.google.android.libraries.wear.companion.watch.PairedWatch

class TilesViewModel constructor(private val watchApi: WatchApi) : ViewModel() {
  private lateinit var watchId: String

  private fun findTilesModel(): TilesModel? {
    return currentWatch()?.tilesModel
  }

  private fun currentWatch(): PairedWatch? {
    return watchApi.getWatchByPeerId(watchId)
  }

  /**
   * Each read calls toLiveData again, because this is a getter and not a stored value.
   */
  val activeTiles: LiveData<List<Tile>>?
    get() = findTilesModel()?.activeTiles?.toLiveData()

  val availableTileTypes: LiveData<List<TileType>>?
    get() = findTilesModel()?.availableTileTypes?.toLiveData()

  val maxNumTiles: LiveData<Int>?
    get() = findTilesModel()?.maxNumTiles?.toLiveData()

  fun addTile(tileType: TileType): Unit? {
    return findTilesModel()?.addTile(tileType)
  }

  fun moveTile(tile: Tile, position: Int) {
    findTilesModel()?.moveTileToPosition(tile, position)
  }

  fun removeTile(tile: Tile) {
    findTilesModel()?.removeTile(tile)
  }

  fun setWatchId(watchId: String) {
    this.watchId = watchId
  }
}
