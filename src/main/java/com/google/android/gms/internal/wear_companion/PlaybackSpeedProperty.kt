/*
 * Property reference for MediaValue.playbackSpeed; get returns the Float boxed, which is 1.0 when
 * the constructor default was kept.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object PlaybackSpeedProperty : PropertyReference1Impl(
    MediaValue::class.java, "playbackSpeed", "getPlaybackSpeed()F", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).playbackSpeed
    }

}
