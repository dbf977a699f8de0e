/*
 * Storage operations for Decibel samples, selected by time range or start time.
 */
package app.sleepdata

interface DecibelDao {
  fun insert(vararg records: Decibel)

  fun getBetween(start: Long, end: Long): List<Decibel>

  fun delete(vararg records: Decibel)

  fun getSince(since: Long): List<Decibel>
}
