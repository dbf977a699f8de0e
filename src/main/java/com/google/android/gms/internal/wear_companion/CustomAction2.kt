package com.google.android.gms.internal.wear_companion

/** Custom actions available in the media session. */
internal class CustomAction(
    val action: String,
    val name: String,
    val icon: ImageAsset?,
    val visible: Boolean,
)
