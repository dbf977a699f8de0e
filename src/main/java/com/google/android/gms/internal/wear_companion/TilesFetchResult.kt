package com.google.android.gms.internal.wear_companion

/** Combines results of fetching tile providers and remote and local tile configs. */
data class TilesFetchResult(
    val tileProvidersFetchResult: TileProvidersFetchResult?,
    val remoteTileConfigsFetchResult: TileConfigsFetchResult?,
    val localTileConfigsFetchResult: TileConfigsFetchResult?,
)
