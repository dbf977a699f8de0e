/*
 * Names six eSIM counters and, through the companion field zza, shares the zzcfu that zzcfw uses
 * to map completion statuses to codes.
 */
package com.google.android.gms.internal.wear_companion

enum class zzcfv : Counter {
    ESIM_STEP_STARTED,
    ESIM_STEP_STOPPED,
    ESIM_DOWNLOAD_SCREEN,
    ESIM_DOWNLOAD_FROM_DEEPLINK_STARTED,
    ESIM_DOWNLOAD_FROM_DEEPLINK_SUCCESS,
    ESIM_DOWNLOAD_FROM_DEEPLINK_ERROR;

    override fun zza(): String {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        val zza: zzcfu = zzcfu(null)
    }
}
