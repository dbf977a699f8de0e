/*
 * Reads the int_setting value for a path each time it is called, with the same null rules as the
 * one-shot query. Its bound query stays alive between calls so a flow can rerun it, and it is
 * released only in finalize.
 */
package app.settings.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class QueryIntSettingObservable implements Callable {
    final RoomSQLiteQuery statement;
    final SettingsDaoImpl dao;

    QueryIntSettingObservable(SettingsDaoImpl dao, RoomSQLiteQuery statement) {
        this.statement = statement;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = SettingsDaoImpl.getDatabase(this.dao);
        RoomSQLiteQuery statement = this.statement;
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            Integer result = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = cursor.getInt(0);
                }
            }
            return result;
        } finally {
            // The cursor is closed every run, but the query itself must survive for later reruns.
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        // The query is released at finalization rather than after each call, because the number of
        // reruns is not known in advance.
        this.statement.release();
    }
}
