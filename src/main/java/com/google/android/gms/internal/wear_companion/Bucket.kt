/*
 * Mutable window end time and event count for one counter window.
 */
package com.google.android.gms.internal.wear_companion

internal data class Bucket(
    var end: Long = 0,
    var count: Long = 0,
)
