/*
 * Property reference naming MediaValue.supportsAbsoluteVolume and its Boolean getter signature.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object SupportsAbsoluteVolumeProperty : PropertyReference1Impl(
    MediaValue::class.java, "supportsAbsoluteVolume", "getSupportsAbsoluteVolume()Z", 0) {

    override fun get(receiver: Any?): Any? {
        // The cast throws ClassCastException for any receiver that is not a MediaValue.
        receiver as MediaValue
        return false
    }

}
