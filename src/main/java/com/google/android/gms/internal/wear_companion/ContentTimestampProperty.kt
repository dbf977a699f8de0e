/*
 * Property reference for MediaValue.contentTimestamp; get returns that Long boxed as Any, which is
 * -1 when the constructor default was kept.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object ContentTimestampProperty : PropertyReference1Impl(
    MediaValue::class.java, "contentTimestamp", "getContentTimestamp()J", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).contentTimestamp
    }

}
