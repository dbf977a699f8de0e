/*
 * Notification record for one package and profile: the last notification time plus counts for
 * today and six prior days.
 */
package com.google.android.gms.internal.wear_companion

data class AppEntry
(val packageName: String, val isWorkProfile: Boolean,
    val lastNotifiedTimestampMillis: Long, val todayCount: Int, val todayMinus1Count: Int,
    val todayMinus2Count: Int, val todayMinus3Count: Int, val todayMinus4Count: Int,
    val todayMinus5Count: Int, val todayMinus6Count: Int)
