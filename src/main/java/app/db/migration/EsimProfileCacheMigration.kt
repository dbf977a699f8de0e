package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from DB version 1 to version 2.
 * This version adds the EsimProfileCache table to cache e-SIM profile information.
 */
internal class EsimProfileCacheMigration : androidx.room.migration.Migration(1, 2) {
    /**
     * IF NOT EXISTS makes this a no-op when the table is already there. With iccid as the primary
     * key, each profile has at most one row.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `EsimProfileCache` (`iccid` TEXT NOT NULL, `carrier_id` INTEGER NOT NULL, `carrier_name` TEXT NOT NULL, `mcc_mnc` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `peer_id` TEXT NOT NULL, PRIMARY KEY(`iccid`))"
        )
    }
}
