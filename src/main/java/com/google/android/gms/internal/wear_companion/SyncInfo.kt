/*
 * Records one sync as a fixed start time plus a type and a status that can be reassigned after
 * creation. equals and hashCode cover all three fields.
 */
package com.google.android.gms.internal.wear_companion

internal class SyncInfo(
    /** The time the sync started, in milliseconds. */
    val startTimeMs: Long,
    var syncType: SyncType,
    var syncStatus: SyncStatus,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SyncInfo) return false

    if (startTimeMs != other.startTimeMs) return false
    if (syncType != other.syncType) return false
    if (syncStatus != other.syncStatus) return false

    return true
  }

  /**
   * Reassigning syncType or syncStatus changes this hash, so do not mutate an instance while it is
   * a key in a hash-based set or map.
   */
  override fun hashCode(): Int {
    var result = startTimeMs.hashCode()
    result = 31 * result + syncType.hashCode()
    result = 31 * result + syncStatus.hashCode()
    return result
  }

  override fun toString(): String =
      "SyncInfo(startTimeMs=$startTimeMs, syncType=$syncType, syncStatus=$syncStatus)"
}
