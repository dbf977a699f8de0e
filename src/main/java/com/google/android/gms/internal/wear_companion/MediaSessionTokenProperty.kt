/*
 * Property reference for MediaValue.mediaSessionToken; get casts the receiver to MediaValue and
 * returns that String, which may be null.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.PropertyReference1Impl

internal object MediaSessionTokenProperty : PropertyReference1Impl(
    MediaValue::class.java, "mediaSessionToken", "getMediaSessionToken()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? {
        return (receiver as MediaValue).mediaSessionToken
    }

}
