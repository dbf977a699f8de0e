package com.google.android.gms.activeunlock

import android.app.Activity
import android.content.Context
import com.google.android.gms.activeunlock.internal.InternalEnrollmentClient
import com.google.android.gms.activeunlock.internal.InternalSettingsClient
import com.google.android.gms.common.internal.ShowFirstParty

/**
 * Class for accessing the Active Unlock APIs.
 *
 * ```
 *   ActiveUnlock.getEnrollmentClient(context)
 *     .isEnrolledAsAssociatedDevice(DeviceIdentifier(bluetoothAddress))
 *     .addOnSuccessListener { isEnrolled ->
 *       if (isEnrolled) {
 *         // Display Active Unlock settings.
 *       } else {
 *         // Offer the user to enroll their device.
 *       }
 *     }
 *    .addOnFailureListener {
 *      // Handle exception raised while checking enrollment state.
 *    }
 * ```
 */
@ActiveUnlockMarker
@ShowFirstParty
object ActiveUnlock {
    /**
     * Returns an `EnrollmentClient` that is used for sending enrollment-related requests to the
     * Active Unlock API.
     *
     * @param activity An activity tied to this operation; see [Context] for more details.
     */
    @ActiveUnlockMarker
    @ShowFirstParty
    @JvmStatic
    fun getEnrollmentClient(activity: Activity): InternalEnrollmentClient =
        InternalEnrollmentClient(activity)

    /**
     * Returns a `SettingsClient` that is used for querying Active Unlock settings.
     *
     * @param activity An activity tied to this operation; see [Context] for more details.
     */
    @ActiveUnlockMarker
    @ShowFirstParty
    @JvmStatic
    fun getSettingsClient(activity: Activity): InternalSettingsClient = InternalSettingsClient(activity)

    /**
     * Returns an `EnrollmentClient` that is used for sending enrollment-related requests to the
     * Active Unlock API.
     *
     * @param context An Android context associated with this operation; see [Context] for more
     *   details. A context is required to start the Active Unlock service.
     */
    @ActiveUnlockMarker
    @ShowFirstParty
    @JvmStatic
    fun getEnrollmentClient(context: Context): InternalEnrollmentClient =
        InternalEnrollmentClient(context)

    /**
     * Returns a `SettingsClient` that is used for querying Active Unlock settings.
     *
     * @param context An Android context associated with this operation; see [Context] for more
     *   details. A context is required to start the Active Unlock service.
     */
    @ActiveUnlockMarker
    @ShowFirstParty
    @JvmStatic
    fun getSettingsClient(context: Context): InternalSettingsClient = InternalSettingsClient(context)
}
