package com.google.android.libraries.wear.companion.tiles.model

import reactive.StateFlow
import tiles.Tile
import tiles.TileType

/** The tiles of one watch: the active ones in order, the types that can be added, and the limit. */
interface TilesModel {
    val activeTiles: StateFlow<List<Tile>>

    val availableTileTypes: StateFlow<List<TileType>>

    val maxNumTiles: StateFlow<Int>

    fun addTile(tileType: TileType)

    fun moveTileToPosition(tile: Tile, position: Int)

    fun removeTile(tile: Tile)

    /** Whether a tile can be added now, and why not. */
    enum class CanAddTileStatus {
        UNINITIALIZED,
        AT_MAX_ACTIVE_TILES,
        NO_AVAILABLE_TILES,
        CAN_ADD_TILE,
    }
}
