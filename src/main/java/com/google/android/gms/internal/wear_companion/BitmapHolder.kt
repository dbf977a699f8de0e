package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap

/**
 * Holds information about a bitmap to inform how it can be used
 */
private class BitmapHolder(
    val bitmap: Bitmap,
    val isEnabled: Boolean,
)
