package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import android.graphics.Bitmap
import kotlinx.coroutines.Deferred

/** An image icon with lazy asset. */
internal class ImageAsset(
    private val bitmap: Bitmap,
    val lazyAsset: Deferred<Asset>,
)
