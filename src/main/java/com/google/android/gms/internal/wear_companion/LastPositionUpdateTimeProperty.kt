/*
 * Property reference for MediaValue.lastPositionUpdateTime; get returns the Long boxed, which is
 * -1 unless the MediaValue was built with a value.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object LastPositionUpdateTimeProperty : PropertyReference1Impl(
    MediaValue::class.java, "lastPositionUpdateTime", "getLastPositionUpdateTime()J", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).lastPositionUpdateTime
    }

}
