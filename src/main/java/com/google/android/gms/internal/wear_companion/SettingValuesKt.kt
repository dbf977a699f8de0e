/*
 * Turns a stored SettingItem back into a value of the type its SettingSpec declares, reversing the
 * encoding in writeSetting. The spec's payloadType picks exactly one field to read. A value held
 * under a different field yields null, as does an item with no value.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SettingSpec

fun SettingItem.extractSettingValue(settingSpec: SettingSpec<*>): Any? {
    if (hasSettingValue()) {
        val value = settingValue
        val payloadType = settingSpec.payloadType
        // Both the primitive and the boxed class are accepted, since payloadType may hold either
        // form.
        if ((payloadType == Int::class.java) || (payloadType == Integer::class.java)) {
            if (value.hasIntValue()) return value.intValue
        } else if ((payloadType == Boolean::class.java) || (payloadType == java.lang.Boolean::class.java)
        ) {
            if (value.hasBooleanValue()) return value.booleanValue
        } else if ((payloadType == String::class.java) || (payloadType == String::class.java)) {
            if (value.hasStringValue()) return value.stringValue
        } else if ((payloadType == Float::class.java) || (payloadType == java.lang.Float::class.java)
        ) {
            if (value.hasFloatValue()) return value.floatValue
        } else if ((payloadType == Long::class.java) || (payloadType == java.lang.Long::class.java)
        ) {
            if (value.hasLongValue()) return value.longValue
        } else {
            if (value.hasBytesValue()) return settingSpec.fromBytes(
                value.bytesValue.toByteArray(),
            )
        }
    }
    return null
}
