/*
 * Property reference for MediaValue.metadata, the only constructor parameter with no default; get
 * casts the receiver to MediaValue and returns it.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object MetadataProperty : PropertyReference1Impl(
    MediaValue::class.java, "metadata",
    "getMetadata()Lcom/google/android/libraries/wear/companion/mediacontrols/MediaRemoteControlListener\$MediaMetadata;",
    0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).metadata
    }

}
