/*
 * Has no members and can only be created through the constructor that takes a marker, which may be
 * null.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

internal class zzcfx private constructor() {

    constructor(marker: DefaultConstructorMarker?) : this()
}
