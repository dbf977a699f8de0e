/*
 * Property reference for MediaValue.timestampForDataItemToReuse; get casts the receiver to
 * MediaValue and returns the Long, which is -1 by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object TimestampForDataItemToReuseProperty : PropertyReference1Impl(
    MediaValue::class.java, "timestampForDataItemToReuse", "getTimestampForDataItemToReuse()J", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).timestampForDataItemToReuse
    }

}
