/*
 * Moves the database schema from version 3 to 4 by adding two text columns to watch_setup_status.
 */
package com.google.android.libraries.wear.companion.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override // androidx.room.migration.Migration
    public final void migrate(SupportSQLiteDatabase db) {
        // The columns are NOT NULL, so SQLite needs a default to fill rows that already exist.
        db.execSQL("ALTER TABLE `watch_setup_status` ADD COLUMN `last_sent_status` TEXT NOT NULL DEFAULT 'STATE_UNKNOWN'");
        db.execSQL("ALTER TABLE `watch_setup_status` ADD COLUMN `last_received_status` TEXT NOT NULL DEFAULT 'STATE_UNKNOWN'");
    }
}
