/*
 * Property reference for MediaValue.position; get returns that Long boxed, which is -1 unless a
 * position was passed in.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object PositionProperty : PropertyReference1Impl(
    MediaValue::class.java, "position", "getPosition()J", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).position
    }

}
