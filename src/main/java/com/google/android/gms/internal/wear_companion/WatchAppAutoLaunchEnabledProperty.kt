/*
 * Property reference for the Boolean MediaValue.watchAppAutoLaunchEnabled; get casts its receiver
 * to MediaValue and returns that flag, false by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object WatchAppAutoLaunchEnabledProperty : PropertyReference1Impl(
    MediaValue::class.java, "watchAppAutoLaunchEnabled", "getWatchAppAutoLaunchEnabled()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).watchAppAutoLaunchEnabled
    }

}
