/*
 * Counter constants in opposing pairs, each marking one side of a setup outcome: Android ID
 * retrieval, pending intent, phone switching, account transfer and supervision, OOBE resume,
 * success, and wallet display.
 */
package com.google.android.gms.internal.wear_companion

internal enum class zzbpp : Counter {
    RETRIEVE_ANDROID_ID_SUCCESS,
    RETRIEVE_ANDROID_ID_FAILURE,

    PENDING_INTENT_SUCCESS,
    PENDING_INTENT_FAILURE,

    PHONE_SWITCHING_SESSION,
    NON_PHONE_SWITCHING_SESSION,

    ACCOUNT_TRANSFERRED,
    ACCOUNT_NOT_TRANSFERRED,

    ACCOUNT_SUPERVISED,
    ACCOUNT_NOT_SUPERVISED,

    NORMAL_OOBE_SETUP,
    RESUMED_OOBE_SETUP,

    HAS_SUCCEEDED,
    HAS_NOT_SUCCEEDED,

    WALLET_SKIPPED_IN_OOBE,
    WALLET_DISPLAYED_IN_OOBE;

    // Always throws.
    override fun counterName(): String =
        throw NullPointerException()
}
