/*
 * Room insert adapter that stores a complete WatchSetupStatusEntity row: the address, the setup
 * status, and the last sent and received message statuses. The DAO's converters save each enum as
 * its name. WatchSetupStatusDaoImpl keeps it as recordInsertAdapter.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;

final class WatchSetupStatusRecordInsertAdapter extends EntityInsertionAdapter<WatchSetupStatusEntity> {
    final WatchSetupStatusDaoImpl dao;

    WatchSetupStatusRecordInsertAdapter(WatchSetupStatusDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, WatchSetupStatusEntity entity) {
        // Bind positions 1 to 4 follow the column order in createQuery; reordering one without the
        // other puts values in the wrong columns.
        statement.bindString(1, entity.address);
        WatchSetupStatus watchSetupStatus = entity.watchSetupStatus;
        statement.bindString(2, WatchSetupStatusDaoImpl.fromWatchSetupStatus(this.dao, watchSetupStatus));
        SetupMessageStatus lastSentStatus = entity.lastSentStatus;
        statement.bindString(3, WatchSetupStatusDaoImpl.fromSetupState(this.dao, lastSentStatus));
        SetupMessageStatus lastReceivedStatus = entity.lastReceivedStatus;
        statement.bindString(4, WatchSetupStatusDaoImpl.fromSetupState(this.dao, lastReceivedStatus));
    }

    @Override
    protected final String createQuery() {
        // OR REPLACE removes any row whose key clashes and inserts this one in its place.
        return "INSERT OR REPLACE INTO `watch_setup_status` (`address`,`setup_status`,`last_sent_status`,`last_received_status`) VALUES (?,?,?,?)";
    }
}
