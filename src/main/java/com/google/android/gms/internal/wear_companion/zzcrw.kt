package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.process.SdkProcess
import wear.process.toCode

object zzcrw {
    /**
     * Holds the current process code. It stays "U" until zzb is called.
     */
    private var zzb: String = "U"

    fun zza(): String = zzb

    fun zzb(sdkProcess: SdkProcess) {
        zzb = sdkProcess.toCode()
    }
}
