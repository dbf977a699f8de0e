/*
 * Property reference for MediaValue.reserveSkipToNextSlot; get casts the receiver to MediaValue
 * and returns the Boolean flag, false by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object ReserveSkipToNextSlotProperty : PropertyReference1Impl(
    MediaValue::class.java, "reserveSkipToNextSlot", "getReserveSkipToNextSlot()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).reserveSkipToNextSlot
    }

}
