/*
 * Property reference for MediaValue.queueId; get casts the receiver to MediaValue and returns the
 * Long, which is 0 by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object QueueIdProperty : PropertyReference1Impl(
    MediaValue::class.java, "queueId", "getQueueId()J", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).queueId
    }

}
