/*
 * Property reference for MediaValue.packageInfo; get casts its receiver to MediaValue and returns
 * the nullable PackageInfo, which is null by default.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object PackageInfoProperty : PropertyReference1Impl(
    MediaValue::class.java, "packageInfo",
    "getPackageInfo()Lcom/google/android/libraries/wear/companion/mediacontrols/MediaValue\$PackageInfo;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).packageInfo
    }

}
