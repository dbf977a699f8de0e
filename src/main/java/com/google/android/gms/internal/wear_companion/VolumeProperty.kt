/*
 * Property reference for MediaValue.volume; get casts the receiver to MediaValue and returns the
 * non-null MediaVolume, which defaults to MediaVolumes.defaultVolume().
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object VolumeProperty : PropertyReference1Impl(
    MediaValue::class.java, "volume",
    "getVolume()Lcom/google/android/libraries/wear/companion/mediacontrols/MediaValue\$MediaVolume;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).volume
    }

}
