/*
 * Plain value holder pairing a tile id with its type.
 */
package com.google.android.gms.internal.wear_companion

import tiles.Tile
import tiles.TileType

internal data class TileImpl(
    override val id: Int,
    override val type: TileType,
) : Tile
