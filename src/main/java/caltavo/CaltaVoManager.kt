package caltavo

import android.os.Bundle

/** Keeps the watch that a CaltaVo (fast pair) intent handed in until its setup is attempted. */
interface CaltaVoManager {
    fun isValidCaltaVoIntent(bundle: Bundle): Boolean

    suspend fun addCaltaVoDevicePendingSetup(bundle: Bundle): Boolean

    suspend fun getLatestCaltaVoDevicePendingSetup(): Bundle?

    suspend fun removeCaltaVoDevicePendingSetup(macAddress: String)
}
