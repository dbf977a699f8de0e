package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.graphics.Bitmap

/** Stores minimal information about a flavor. */
data class WatchFaceFlavorInfo(
  val id: String,
  val componentName: ComponentName,
  val bitmapProvider: suspend (ByteArray) -> Bitmap?,
)
