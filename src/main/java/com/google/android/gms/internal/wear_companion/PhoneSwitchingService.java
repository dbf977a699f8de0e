package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingDataSyncError;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus;

public interface PhoneSwitchingService extends phoneswitching.PhoneSwitchingModel {
    /**
     * The id names the sync to wait for. Success and failure come back as one value with a typed
     * PhoneSwitchingDataSyncError.
     */
    reactive.Observable<result.Result2<kotlin.Unit, PhoneSwitchingDataSyncError>> awaitDataSyncComplete(String id);

    /**
     * enable and both getters override PhoneSwitchingModel members. setEnabled and awaitDataSyncComplete are
     * new here.
     */
    @Override
    reactive.Observable<result.Result2<kotlin.Unit, EnablePhoneSwitchingError>> enable();

    @Override
    reactive.StateFlow<PhoneSwitchingAvailability> getPhoneSwitchingAvailability();

    @Override
    reactive.StateFlow<PhoneSwitchingStatus> getPhoneSwitchingStatus();

    /**
     * This call takes an explicit on/off flag plus a continuation and returns a plain Object.
     */
    Object setEnabled(boolean enabled, kotlin.coroutines.Continuation continuation);
}
