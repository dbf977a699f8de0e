/*
 * A sound-level sample at a point in time, with its frequency, compared by value.
 */
package app.sleepdata

import com.torsazo.android.common.utils.toDate

class Decibel(
  val time: Long,
  /** dB */
  val decibel: Int,
  val frequency: Int
) {
  /**
   * Not part of `equals` or `hashCode`, so samples with the same time, level and frequency are
   * equal whatever their ids.
   */
  var id: Long = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Decibel) return false

    if (time != other.time) return false
    if (decibel != other.decibel) return false
    if (frequency != other.frequency) return false

    return true
  }

  override fun hashCode(): Int {
    var result = time.hashCode()
    result = 31 * result + decibel.hashCode()
    result = 31 * result + frequency.hashCode()
    return result
  }

  override fun toString(): String =
      "Decibel(time=${time.toDate()}, decibel=$decibel, frequency=$frequency)"
}
