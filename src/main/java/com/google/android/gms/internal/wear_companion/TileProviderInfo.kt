package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

/**
 * Information about a particular tile provider: its component name, name, app and other data
 * about it.
 */
data class TileProviderInfo(
    val componentName: ComponentName,
    val name: String,
    val app: String,
    val supportsMultiInstance: Boolean,
    val description: String?,
    val previewAsset: AssetSource?,
)
