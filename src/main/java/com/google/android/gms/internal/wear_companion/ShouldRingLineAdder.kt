package com.google.android.gms.internal.wear_companion

import app.companion.DisabledSetting

/** DataItem from state -> dumpsys line for the watch state. */
internal fun ShouldRingLineAdder(item: DataItemSnapshot, output: MutableList<String>) {
    val watchState = DisabledSetting.parseFrom(item.payload)
    // Each line is prefixed with the item's authority so entries stay distinguishable.
    val line = "${item.authority}: shouldRing=${watchState.isDisabled}"
    output.add(line)
}
