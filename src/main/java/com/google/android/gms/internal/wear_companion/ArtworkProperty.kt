/*
 * Kotlin property reference for MediaValue.artwork; get casts its receiver to MediaValue, so any
 * other type throws ClassCastException, and returns the nullable artwork.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object ArtworkProperty : PropertyReference1Impl(
    MediaValue::class.java, "artwork",
    "getArtwork()Lcom/google/android/libraries/wear/companion/mediacontrols/MediaValue\$BitmapAssetWithDominantColor;",
    0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).artwork
    }

}
