/*
 * A ProfileInfo2 variant describing one profile's ICCID, carrier and enabled state.
 */
package com.google.android.gms.internal.wear_companion

data class DownloadedProfile(
  val iccid: String,
  val carrierName: String,
  val enabled: Boolean,
  val mccMnc: String,
  val carrierId: Int
) : ProfileInfo2()
