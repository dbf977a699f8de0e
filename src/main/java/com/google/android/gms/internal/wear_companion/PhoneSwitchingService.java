package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.phoneswitching.EnablePhoneSwitchingError;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingDataSyncError;
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingStatus;

public interface PhoneSwitchingService extends ra.a_2 {
    /**
     * The id names the sync to wait for. Success and failure come back as one value with a typed
     * PhoneSwitchingDataSyncError.
     */
    m8.a_2<l8.a_2<kotlin.Unit, PhoneSwitchingDataSyncError>> awaitDataSyncComplete(String id);

    /**
     * enable and both getters override ra.a_2 members. setEnabled and awaitDataSyncComplete are
     * new here.
     */
    @Override
    m8.a_2<l8.a_2<kotlin.Unit, EnablePhoneSwitchingError>> enable();

    @Override
    m8.c_2<PhoneSwitchingAvailability> getPhoneSwitchingAvailability();

    @Override
    m8.c_2<PhoneSwitchingStatus> getPhoneSwitchingStatus();

    /**
     * This call takes an explicit on/off flag plus a continuation and returns a plain Object.
     */
    Object setEnabled(boolean enabled, kotlin.coroutines.Continuation continuation);
}
