package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Both constructors build an identical instance, and the marker is ignored.
 */
class PhoneSwitchingServiceCompanion private constructor() {
    // Companion-style constructor taking the default-constructor marker.
    constructor(marker: DefaultConstructorMarker?) : this()
}
