/*
 * Names the phone-switching events counted through Counter: five routes into a switch, account
 * match success or failure, and a successful connect.
 */
package com.google.android.gms.internal.wear_companion

internal enum class PhoneSwitchingCounter : Counter {
    PHONE_SWITCHING_START_VIA_WATCH_DISCOVERY,
    PHONE_SWITCHING_START_VIA_CDM_DISCOVERY,
    PHONE_SWITCHING_VIA_COMPANION_SETTINGS,
    PHONE_SWITCHING_VIA_PHONE_RESTORE,
    PHONE_SWITCHING_VIA_FAST_PAIR,
    PHONE_SWITCHING_ACCOUNT_MATCH_FAILED,
    PHONE_SWITCHING_ACCOUNT_MATCH_SUCCESS,
    PHONE_SWITCHING_CONNECT_SUCCESS;

    // Always throws.
    override fun counterName(): String =
        throw NullPointerException()
}
