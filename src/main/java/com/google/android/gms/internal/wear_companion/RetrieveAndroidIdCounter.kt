/*
 * Two Counter constants recording whether retrieving the Android ID succeeded or failed.
 */
package com.google.android.gms.internal.wear_companion

internal enum class RetrieveAndroidIdCounter : Counter {
    RETRIEVE_ANDROID_ID_SUCCESS,
    RETRIEVE_ANDROID_ID_FAILURE;

    // Always throws.
    override fun counterName(): String =
        throw NullPointerException()
}
