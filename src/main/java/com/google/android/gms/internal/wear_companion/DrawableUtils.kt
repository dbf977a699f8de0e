package com.google.android.gms.internal.wear_companion

/** The drawable conversions of [BitmapCompressor], under the name the custom-view extractor calls. */
internal typealias DrawableUtils = BitmapCompressor
