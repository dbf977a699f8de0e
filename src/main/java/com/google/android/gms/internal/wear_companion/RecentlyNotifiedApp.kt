/*
 * Holds an AppKey with a Long timestamp and an Int frequency.
 */
package com.google.android.gms.internal.wear_companion

internal data class RecentlyNotifiedApp(
  val appKey: AppKey,
  val timestamp: Long,
  val frequency: Int,
)
