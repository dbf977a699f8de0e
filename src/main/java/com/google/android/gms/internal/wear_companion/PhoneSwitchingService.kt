package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingDataSyncError
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus

interface PhoneSwitchingService : phoneswitching.PhoneSwitchingModel {
    /**
     * The id names the sync to wait for. Success and failure come back as one value with a typed
     * PhoneSwitchingDataSyncError.
     */
    fun awaitDataSyncComplete(id: String): reactive.Observable<result.Result2<Unit, PhoneSwitchingDataSyncError>?>

    /**
     * enable and both getters override PhoneSwitchingModel members. setEnabled and awaitDataSyncComplete are
     * new here.
     */
    override fun enable(): reactive.Observable<result.Result2<Unit, EnablePhoneSwitchingError>>

    override fun getPhoneSwitchingAvailability(): reactive.StateFlow<PhoneSwitchingAvailability>

    override fun getPhoneSwitchingStatus(): reactive.StateFlow<PhoneSwitchingStatus>

    /**
     * Takes an explicit on/off flag and suspends until the watch has answered.
     */
    suspend fun setEnabled(enabled: Boolean): result.Result2<Unit, EnablePhoneSwitchingError>
}
