/*
 * Holds basic package facts, including certificate hash bytes and a deferred icon asset.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import kotlinx.coroutines.Deferred

/** Basic package information. */
internal class PackageInfo(
    val packageName: String,
    val appLabel: String?,
    val certificateHistoryHashBytes: List<ByteArray>,
    val system: Boolean,
    val lazyIconAsset: Deferred<Asset>,
) {

  /**
   * The list prints each ByteArray with its default toString, type and hash, not its bytes; system
   * and the icon are left out.
   */
  override fun toString(): String =
      "PackageInfo(packageName='$packageName', appLabel=$appLabel, " +
          "certificateHistoryHashBytes=" + certificateHistoryHashBytes + ")"
}
