/*
 * Maps a wire byte to its ProxyMessageType and returns UNKNOWN for any code missing from the
 * table.
 */
package com.google.android.gms.internal.wear_companion

internal class MessageTypeLookup internal constructor() {

    fun fromCode(code: Byte): ProxyMessageType {
        return ProxyMessageType.getTypeByCode()[code] as ProxyMessageType? ?: ProxyMessageType.UNKNOWN
    }
}
