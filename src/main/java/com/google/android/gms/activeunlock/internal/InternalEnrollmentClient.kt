/*
 * A GoogleApi client built on the Api returned by zzf.zza(), with no options and default settings.
 * It turns each enrollment query into a read call whose Task finishes when the service answers.
 */
package com.google.android.gms.activeunlock.internal

import android.content.Context
import com.google.android.gms.activeunlock.ActiveUnlockFeatures
import com.google.android.gms.activeunlock.ActiveUnlockMarker
import com.google.android.gms.activeunlock.DeviceIdentifier
import com.google.android.gms.activeunlock.EnrollmentClient
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.ShowFirstParty
import com.google.android.gms.tasks.Task

/** [EnrollmentClient] implementation delegating requests to the Active Unlock service. */
@ActiveUnlockMarker
@ShowFirstParty
class InternalEnrollmentClient(context: Context) :
    GoogleApi<Api.ApiOptions.NoOptions>(
        context,
        zzf.zza(),
        Api.ApiOptions.NO_OPTIONS,
        GoogleApi.Settings.DEFAULT_SETTINGS
    ),
    EnrollmentClient {

    /**
     * Builds a TaskApiCall for EnrollmentGmsClient that requires the
     * IS_ENROLLED_AS_ASSOCIATED_DEVICE feature, runs zzd with the identifier, tags the call with
     * method key 32402 and submits it through doRead. The Task yields a Boolean, or fails if the
     * call fails.
     */
    override fun isEnrolledAsAssociatedDevice(
        deviceIdentifier: DeviceIdentifier
    ): Task<Boolean> =
        doRead(
            TaskApiCall.builder<EnrollmentGmsClient, Boolean>()
                .setFeatures(ActiveUnlockFeatures.IS_ENROLLED_AS_ASSOCIATED_DEVICE)
                .run(zzd(deviceIdentifier))
                .setMethodKey(32402)
                .build()
        )
}
