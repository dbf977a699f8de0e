/*
 * Holds a parsed watch intent and converts it into a WatchIntentProto, copying the type, action,
 * package name and flags as they are.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Bundle
import com.google.android.gms.wearable.DataMap

data class ParsedWatchIntentImpl(
    val type: Int,
    val action: String,
    val packageName: String,
    val extras: Bundle?,
    val flags: Int,
) {
    fun toProto(): WatchIntentProto {

        val protoBuilder = WatchIntentProto.newBuilder()
            .setType(type)
            .setAction(action)
            .setPackageName(packageName)
            .setFlags(flags)

        // When extras are present, the Bundle is turned into a DataMap and wrapped in an
        // ExtrasProto. When extras are null, the proto has no extras field.
        extras?.let {
            protoBuilder.setExtras(
                ExtrasProto.newBuilder()
                    .setData(DataMap.fromBundle(extras))
                    .build()
            ).build()
        }
        return protoBuilder.build()
    }
}
