/*
 * A recorded snore clip: where it is stored locally and remotely, its time span, and its max, min
 * and average levels, plus sync and display flags.
 */
package app.sleepdata

import com.torsazo.android.common.utils.toDate

class Snore(
  val localPathId: Long,
  val path: String,
  val url: String,
  val startTime: Long,
  val endTime: Long,
  val max: Int,
  val min: Int,
  val avg: Int,
  var sync: Boolean = false,
  var show: Boolean = false
) {
  /**
   * Not part of equality, so snores are compared by content alone.
   */
  var id: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Snore) return false

    if (localPathId != other.localPathId) return false
    if (path != other.path) return false
    if (url != other.url) return false
    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    if (max != other.max) return false
    if (min != other.min) return false
    if (avg != other.avg) return false
    // The mutable `sync` and `show` flags count toward equality, so updating either one makes a
    // record unequal to its earlier copy.
    if (sync != other.sync) return false
    if (show != other.show) return false

    return true
  }

  override fun hashCode(): Int {
    var result = localPathId.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + url.hashCode()
    result = 31 * result + startTime.hashCode()
    result = 31 * result + endTime.hashCode()
    // Int fields are added as they are, since an Int's hash is its own value.
    result = 31 * result + max
    result = 31 * result + min
    result = 31 * result + avg
    result = 31 * result + sync.hashCode()
    result = 31 * result + show.hashCode()
    return result
  }

  /**
   * A short form that leaves out the times and the levels.
   */
  fun toStringSnores(): String {
    return "Snores: isSync=$sync, localPathId=$localPathId, path='$path, isShow=$show"
  }

  override fun toString(): String {
    return "Snores(time = ${startTime.toDate()} - ${endTime.toDate()}" +
        ",isSync=$sync, localPathId=$localPathId, path='$path, max=$max, min=$min, avg=$avg, isShow=$show"
  }
}
