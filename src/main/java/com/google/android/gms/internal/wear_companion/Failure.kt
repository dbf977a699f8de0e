package com.google.android.gms.internal.wear_companion

/**
 * Error returned from a call
 *
 * @param error error produced by the failing call
 */
public data class Failure(
    val error: SessionFailureReason,
) : Result2()
