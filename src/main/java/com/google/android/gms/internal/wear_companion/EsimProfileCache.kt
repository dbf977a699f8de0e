/*
 * Holds one cached eSIM profile as an immutable value whose generated equality compares all seven
 * fields.
 */
package com.google.android.gms.internal.wear_companion

data class EsimProfileCache(
    val iccid: String,
    val carrierId: Int,
    val carrierName: String,
    val mccMnc: String,
    val enabled: Boolean,
    val downloadStatus: Int,
    val peerId: String
) {
  companion object
}
