/*
 * Finder model whose methods log the call and then answer with fixed results. Provisioning status
 * is always UNDEFINED_PENDING, unprovisioning always reports SUCCESS, and provisionWearable throws
 * instead of returning. The fixed values are wrapped in StateStore and turned into observables by
 * toSingle.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.finder.FinderModel
import reactive.Observable

class FinderModelImpl(private val peerId: String) : FinderModel {

    /** Reports the provisioning state, which is always still pending. */
    override fun getProvisioningStatus(): Observable<FinderModel.ProvisionState?> {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (line in "getProvisioningStatus:".chunked(4064 - TAG.length)) {
                Log.i(TAG, line)
            }
        }
        // No state is queried, so every subscriber sees the same pending value.
        return StateStore(
            FinderModel.ProvisionState.UNDEFINED_PENDING
        ).toSingle()
    }

    override fun provisionWearable(): Observable<SuccessOrFailure?> {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (line in "provisionWearable: ".chunked(4064 - TAG.length)) {
                Log.i(TAG, line)
            }
        }
        // No watch API is ever set, so provisioning always fails here.
        throw UninitializedPropertyAccessException("lateinit property watchApi has not been initialized")
    }

    override fun unprovisionWearable(): Observable<SuccessOrFailure?> {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (line in "unprovisionWearable:".chunked(4064 - TAG.length)) {
                Log.i(TAG, line)
            }
        }
        // Succeeds without contacting any watch.
        return StateStore(SuccessOrFailure.SUCCESS).toSingle()
    }

    companion object {
        /**
         * The tag is truncated and validated once, when the companion is first loaded.
         */
        private val TAG: String = LogFlags.truncateTag("FinderModelImpl").also { TagValidator.validateTag(it) }
    }
}
