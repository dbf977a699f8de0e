package com.google.android.libraries.wear.companion.wifi

import android.os.Parcelable
import com.google.android.gms.internal.wear_companion.zzamk
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates writeToParcel and CREATOR from the constructor properties.
 */
@Parcelize
data class WifiEntryRequest(
  val sourceNodeId: String,
  val ssid: String,
  val security: zzamk,
  val isHidden: Boolean,
  val isRetry: Boolean
) : Parcelable
