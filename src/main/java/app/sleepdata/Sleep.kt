/*
 * A sleep session from a start time to an end time, with a flag that marks whether it has been
 * synced.
 */
package app.sleepdata

import com.torsazo.android.common.utils.toDate

class Sleep(
  val startTime: Long,
  var endTime: Long,
  var sync: Boolean = false
) {
  /**
   * Left out of equality, so two sessions stored under different ids can compare equal.
   */
  var id: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Sleep) return false

    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    // `sync` and `endTime` are mutable and part of equality, so changing them alters the hash of a
    // stored key.
    if (sync != other.sync) return false

    return true
  }

  override fun hashCode(): Int {
    var result = startTime.hashCode()
    result = 31 * result + endTime.hashCode()
    result = 31 * result + sync.hashCode()
    return result
  }

  override fun toString(): String {
    return "Sleep: ${startTime.toDate()} - ${endTime.toDate()}, isSync=$sync"
  }
}
