/*
 * Runs a Room query and maps its first row into a WatchSetupStatusEntity, or returns null when no
 * row comes back. The address column is copied as it is, and the three status columns go through
 * the DAO's converters.
 */
package com.google.android.gms.internal.wear_companion;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class WatchSetupRecordQuery implements Callable {
    final RoomSQLiteQuery statement;
    final WatchSetupStatusDaoImpl dao;

    @Override
    protected final void finalize() {
        this.statement.release();
    }

    WatchSetupRecordQuery(WatchSetupStatusDaoImpl watchSetupStatusDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = watchSetupStatusDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        WatchSetupStatusEntity watchSetupStatusEntity = null;
        // Runs the prepared statement on the DAO's database; the cursor is owned here and must be
        // closed.
        Cursor query = DBUtil.query(WatchSetupStatusDaoImpl.getDatabase(this.dao), this.statement, false, null);
        try {
            // Looks up the column positions by name; Room throws if any of the four columns is
            // absent from the result.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "address");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "setup_status");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "last_sent_status");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "last_received_status");
            // Only the first row is read; an empty result leaves the entity null, and any extra
            // rows are ignored.
            if (query.moveToFirst()) {
                String address = query.getString(columnIndexOrThrow);
                // The setup status is parsed by toWatchSetupStatus, while the sent and received
                // statuses both go through toSetupState.
                WatchSetupStatus setupStatus = WatchSetupStatusDaoImpl.toWatchSetupStatus(this.dao, query.getString(columnIndexOrThrow2));
                SetupMessageStatus lastSentStatus = WatchSetupStatusDaoImpl.toSetupState(this.dao, query.getString(columnIndexOrThrow3));
                SetupMessageStatus lastReceivedStatus = WatchSetupStatusDaoImpl.toSetupState(this.dao, query.getString(columnIndexOrThrow4));
                watchSetupStatusEntity = new WatchSetupStatusEntity(address, setupStatus, lastSentStatus, lastReceivedStatus);
            }
        } finally {
            // Closes the cursor even when a lookup or conversion throws.
            query.close();
        }
        return watchSetupStatusEntity;
    }
}
