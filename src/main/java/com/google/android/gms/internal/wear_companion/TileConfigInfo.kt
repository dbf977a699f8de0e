package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

/** Combines a tile ID with the component name from the tile configuration stored for it. */
data class TileConfigInfo(val tileId: Int, val componentName: ComponentName)
