/*
 * Property reference for MediaValue.wearMediaBundle; get casts the receiver to MediaValue and
 * returns the Android Bundle, which may be null.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object WearMediaBundleProperty : PropertyReference1Impl(
    MediaValue::class.java, "wearMediaBundle", "getWearMediaBundle()Landroid/os/Bundle;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).wearMediaBundle
    }

}
