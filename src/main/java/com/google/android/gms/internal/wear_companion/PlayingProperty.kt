/*
 * Property reference for the Boolean MediaValue.playing; get casts the receiver to MediaValue and
 * returns the flag, false by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object PlayingProperty : PropertyReference1Impl(
    MediaValue::class.java, "playing", "getPlaying()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).playing
    }

}
