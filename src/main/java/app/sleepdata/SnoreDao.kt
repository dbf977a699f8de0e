/*
 * Storage operations for Snore records, by start time, time range and sync state.
 */
package app.sleepdata

interface SnoreDao {
  fun insert(vararg record: Snore)

  fun getAll(): List<Snore>

  fun getSince(since: Long): List<Snore>

  fun delete(vararg record: Snore)

  fun update(vararg record: Snore)

  /**
   * Returns null when no snore starts at exactly this time.
   */
  fun getAt(startTime: Long): Snore?

  fun getBetweenBySync(
    timeStart: Long,
    timeEnd: Long,
    sync: Boolean,
  ): List<Snore>

  /**
   * Same range query as `getBetweenBySync`, but without filtering on sync state.
   */
  fun getBetween(
    timeStart: Long,
    timeEnd: Long,
  ): List<Snore>
}
