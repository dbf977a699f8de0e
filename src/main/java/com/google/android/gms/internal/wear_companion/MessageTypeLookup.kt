package com.google.android.gms.internal.wear_companion

internal class MessageTypeLookup private constructor() {

    fun fromCode(code: Byte): ProxyMessageType {
        return ProxyMessageType.getTypeByCode()[code] as ProxyMessageType? ?: ProxyMessageType.UNKNOWN
    }
}
