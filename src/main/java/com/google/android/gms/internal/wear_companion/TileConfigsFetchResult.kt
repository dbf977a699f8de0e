package com.google.android.gms.internal.wear_companion

/** Combines a list of [TileConfigInfo]s with their last modification time in milliseconds. */
data class TileConfigsFetchResult(
    val tileConfigInfoList: List<TileConfigInfo>,
    val lastModifiedMs: Long,
)
