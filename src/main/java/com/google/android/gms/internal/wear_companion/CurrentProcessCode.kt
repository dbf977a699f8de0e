package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.process.SdkProcess
import wear.process.toCode

object CurrentProcessCode {
    /**
     * Holds the current process code. It stays "U" until set is called.
     */
    private var code: String = "U"

    fun get(): String = code

    fun set(sdkProcess: SdkProcess) {
        code = sdkProcess.toCode()
    }
}
