/*
 * Completion callback for a request to cancel adding networks. A failed result only logs a warning
 * under the zzgdg.zzc() tag, and a successful one does nothing.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal object zzgcz : (SuccessOrFailure) -> Unit {
    override fun invoke(result: SuccessOrFailure) {
        if (!result.isSuccess) {
            val tag = zzgdg.zzc()
            if (Log.isLoggable(tag, Log.WARN)) {
                for (line in "Failed to cancel adding networks".chunked(4064 - tag.length)) {
                    Log.w(tag, line)
                }
            }
        }
    }        
}
