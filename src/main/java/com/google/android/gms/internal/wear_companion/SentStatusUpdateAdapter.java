/*
 * Room update adapter that writes the last_sent_status of a SentStatusUpdate onto the
 * watch_setup_status row with the same address. It stores the enum as the name fromSetupState
 * returns.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

final class SentStatusUpdateAdapter extends EntityDeletionOrUpdateAdapter<SentStatusUpdate> {
    final WatchSetupStatusDaoImpl dao;

    SentStatusUpdateAdapter(WatchSetupStatusDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SentStatusUpdate update) {
        String address = update.address;
        statement.bindString(1, address);
        statement.bindString(2, WatchSetupStatusDaoImpl.fromSetupState(this.dao, update.lastSentStatus));
        statement.bindString(3, address);
    }

    @Override
    protected final String createQuery() {
        // OR ABORT makes a constraint violation back out this statement and throw. An update that
        // matches zero rows is not an error.
        return "UPDATE OR ABORT `watch_setup_status` SET `address` = ?,`last_sent_status` = ? WHERE `address` = ?";
    }
}
