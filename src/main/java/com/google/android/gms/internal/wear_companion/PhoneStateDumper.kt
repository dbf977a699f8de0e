package com.google.android.gms.internal.wear_companion

import app.companion.EnabledSetting

/** DataItem -> dumpsys line for the phone state. */
internal fun PhoneStateDumper(item: DataItemSnapshot?): String {
    // A null item means no data item was found, so "absent" is printed.
    return if (item == null) {
        "absent"
    } else {
        "dynamic ringer enabled: ${EnabledSetting.parseFrom(item.payload).isEnabled}"
    }
}
