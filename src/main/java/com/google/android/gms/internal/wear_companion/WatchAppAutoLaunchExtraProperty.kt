/*
 * Property reference for MediaValue.watchAppAutoLaunchExtra; get casts its receiver to MediaValue
 * and returns that String, which is declared non-null.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object WatchAppAutoLaunchExtraProperty : PropertyReference1Impl(
    MediaValue::class.java, "watchAppAutoLaunchExtra", "getWatchAppAutoLaunchExtra()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).watchAppAutoLaunchExtra
    }

}
