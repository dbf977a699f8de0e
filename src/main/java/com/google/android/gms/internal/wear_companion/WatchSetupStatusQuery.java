/*
 * Runs a Room query once and converts the first column of the first row into a WatchSetupStatus.
 * It returns null when there is no row or when that column is SQL NULL.
 */
package com.google.android.gms.internal.wear_companion;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class WatchSetupStatusQuery implements Callable {
    final RoomSQLiteQuery statement;
    final WatchSetupStatusDaoImpl dao;

    WatchSetupStatusQuery(WatchSetupStatusDaoImpl watchSetupStatusDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = watchSetupStatusDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        WatchSetupStatus watchSetupStatus = null;
        Cursor query = DBUtil.query(WatchSetupStatusDaoImpl.getDatabase(this.dao), this.statement, false, null);
        try {
            // The isNull check keeps a NULL column from reaching the converter, so that case
            // becomes a null result.
            if (query.moveToFirst() && !query.isNull(0)) {
                watchSetupStatus = WatchSetupStatusDaoImpl.toWatchSetupStatus(this.dao, query.getString(0));
            }
            return watchSetupStatus;
        } finally {
            query.close();
            // Releases the statement after the first run, so this callable is single-use; calling
            // it again would reuse a released statement.
            this.statement.release();
        }
    }
}
