/*
 * Immutable data class bundling four values; generated equals, hashCode and copy cover all four.
 */
package com.google.android.gms.internal.wear_companion

data class ConfigDescriptor(
  val peerId: String,
  val iccIdList: List<Any>,
  val carriedId: Int,
  val slotIndex: Int
)
