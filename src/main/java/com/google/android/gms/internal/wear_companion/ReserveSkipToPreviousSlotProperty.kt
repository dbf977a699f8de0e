/*
 * Property reference for MediaValue.reserveSkipToPreviousSlot; get casts the receiver to
 * MediaValue and returns that Boolean flag boxed, false by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object ReserveSkipToPreviousSlotProperty : PropertyReference1Impl(
    MediaValue::class.java, "reserveSkipToPreviousSlot", "getReserveSkipToPreviousSlot()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).reserveSkipToPreviousSlot
    }

}
