/*
 * Property reference for the Boolean MediaValue.controlsColorFromTheme; get casts the receiver to
 * MediaValue and returns the flag boxed, false by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object ControlsColorFromThemeProperty : PropertyReference1Impl(
    MediaValue::class.java, "controlsColorFromTheme", "getControlsColorFromTheme()Z", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).controlsColorFromTheme
    }

}
