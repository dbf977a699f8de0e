/*
 * Factory whose zza returns a new zzapy with setAllNodes(true) already applied.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

class zzapx private constructor() {

    /**
     * Delegates to the private constructor.
     */
    constructor(marker: DefaultConstructorMarker?) : this()

    fun zza(): zzapy {
        val builder = zzapy()
        builder.setAllNodes(true)
        return builder
    }
}
