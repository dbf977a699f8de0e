package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Asks a watch to factory reset itself and waits for its acknowledgment. */
interface UnpairRpcController {
  suspend fun zzc(
    watchNodeId: String?,
    eraseEsimProfiles: Boolean,
    keepWearOsFlashed: Boolean,
  ): SuccessOrFailure
}
