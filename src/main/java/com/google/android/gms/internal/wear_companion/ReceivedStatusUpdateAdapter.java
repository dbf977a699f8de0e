/*
 * Room update adapter that writes the last_received_status of a ReceivedStatusUpdate onto the
 * watch_setup_status row with the same address. It stores the enum as the name fromSetupState
 * returns.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

final class ReceivedStatusUpdateAdapter extends EntityDeletionOrUpdateAdapter<ReceivedStatusUpdate> {
    final WatchSetupStatusDaoImpl dao;

    ReceivedStatusUpdateAdapter(WatchSetupStatusDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ReceivedStatusUpdate update) {
        String address = update.address;
        statement.bindString(1, address);
        statement.bindString(2, WatchSetupStatusDaoImpl.fromSetupState(this.dao, update.lastReceivedStatus));
        // The address also fills the WHERE slot, so the SET rewrites the key with its own value
        // and only the matched row changes.
        statement.bindString(3, address);
    }

    @Override
    protected final String createQuery() {
        return "UPDATE OR ABORT `watch_setup_status` SET `address` = ?,`last_received_status` = ? WHERE `address` = ?";
    }
}
