package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from DB version 2 to version 3. This version adds the
 * connection_type and watch_setup_status tables.
 */
internal class ConnectionAndWatchSetupMigration : androidx.room.migration.Migration(2, 3) {
  /**
   * Both tables are keyed by address, so each holds at most one row per address. IF NOT EXISTS
   * makes a rerun a no-op.
   */
  override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("""
      CREATE TABLE IF NOT EXISTS `connection_type`(
        `address` TEXT NOT NULL PRIMARY KEY,
        `connection_type` TEXT NOT NULL
      )
    """.trimIndent())

    db.execSQL("""
      CREATE TABLE IF NOT EXISTS `watch_setup_status`(
        `address` TEXT NOT NULL PRIMARY KEY,
        `setup_status` TEXT NOT NULL
      )
    """.trimIndent())
  }
}
