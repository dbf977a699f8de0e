package com.google.android.gms.internal.wear_companion

/** Combines a list of [TileProviderInfo]s with the maximum number of tiles. */
data class TileProvidersFetchResult(
    val tileProviderInfoList: List<TileProviderInfo>,
    val maxNumTiles: Int,
)
