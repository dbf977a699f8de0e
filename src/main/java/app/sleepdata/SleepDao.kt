/*
 * Storage operations for Sleep sessions.
 */
package app.sleepdata

interface SleepDao {
  fun insert(vararg records: Sleep)

  fun getAllOrdered(): List<Sleep>

  fun getAt(time: Long): Sleep?

  fun update(vararg records: Sleep)

  /**
   * With the default `false`, this loads the sessions that have not been synced yet.
   */
  fun loadSleepByIsSync(sync: Boolean = false): List<Sleep>

  fun getSince(since: Long): List<Sleep>

  fun delete(vararg records: Sleep)

  fun getAll(): List<Sleep>
}
