package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

/** Stores minimal information about a flavor. */
data class WatchFaceFlavorInfo(
  val id: String,
  val componentName: ComponentName,
  val bitmapProvider: (Nothing) -> Any?,
)
