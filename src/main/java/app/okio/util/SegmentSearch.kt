/*
 * Finds which segment of a SegmentedByteString holds byte position pos. It binary-searches the
 * first segments.size directory entries, which hold cumulative segment end offsets, and turns a
 * miss into its insertion point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.okio.util

import okio.SegmentedByteString

internal object SegmentSearch {
  /**
   * Searching pos + 1 sends a position equal to an end offset into the next segment. With end
   * offsets [3, 7], pos 2 hits 3 at index 0 and gives segment 0, while pos 3 misses 4, has
   * insertion point 1 and gives segment 1.
   */
  fun segmentIndex(segmentedByteString: SegmentedByteString, pos: Int): Int =
    (segmentedByteString.directory.binarySearchInts(pos + 1, 0, segmentedByteString.segments.size)).let { raw ->
      if (raw < 0) (-raw) - 1 else raw
    }

  // Returns the index of value, or -(insertion point) - 1 when it is absent.
  fun IntArray.binarySearchInts(value: Int, start: Int, end: Int): Int {
    var low = start
    var high = end - 1
    while (low <= high) {
      // ushr 1 keeps the midpoint non-negative even if low + high overflows Int.
      val mid = (low + high) ushr 1
      val midValue = this[mid]
      if (midValue < value) {
        low = mid + 1
      } else if (midValue > value) {
        high = mid - 1
      } else {
        return mid
      }
    }
    return -low - 1
  }
}
