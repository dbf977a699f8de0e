/*
 * Property reference for MediaValue.transportFlags; get casts the receiver to MediaValue and
 * returns the Int flags, which are 0 by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object TransportFlagsProperty : PropertyReference1Impl(
    MediaValue::class.java, "transportFlags", "getTransportFlags()I", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).transportFlags
    }

}
