/*
 * Answers whether an entry exists by running a prepared SELECT EXISTS query and reading its one
 * integer column as a Boolean; MetricsDaoImpl.hasEntry builds the query, and it is released after
 * one call.
 */
package onbody.metrics.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class EntryExistsQuery implements Callable {
    EntryExistsQuery(MetricsDaoImpl dao, RoomSQLiteQuery acquire) {
        this.statement = acquire;
        this.dao = dao;
    }

    final RoomSQLiteQuery statement;

    final MetricsDaoImpl dao;

    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(MetricsDaoImpl.getDatabase(dao), this.statement, false, null);
        try {
            // An empty cursor and a 0 in column 0 both give false; EXISTS yields 1 when any row
            // matches.
            return Boolean.valueOf(query.moveToFirst() && query.getInt(0) != 0);
        } finally {
            query.close();
            this.statement.release();
        }
    }
}
