/*
 * Runs a bool_setting lookup once and turns the first column of the first row into a Boolean. It
 * then releases the query, so each instance serves a single read.
 */
package app.settings.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class QueryBoolSettingCallable implements Callable {
    final RoomSQLiteQuery statement;
    final SettingsDaoImpl dao;

    QueryBoolSettingCallable(SettingsDaoImpl dao, RoomSQLiteQuery statement) {
        this.statement = statement;
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase database = SettingsDaoImpl.getDatabase(this.dao);
        RoomSQLiteQuery statement = this.statement;
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            Boolean bool = null;
            // No matching row and a NULL value both yield null. Otherwise any nonzero integer is
            // true: 1 or 5 gives true, 0 gives false.
            if (cursor.moveToFirst()) {
                Integer intVal = cursor.isNull(0) ? null : cursor.getInt(0);
                if (intVal != null) {
                    bool = intVal != 0;
                }
            }
            return bool;
        } finally {
            cursor.close();
            // Release comes after close in finally, so the query returns to Room's pool even when
            // the read throws.
            this.statement.release();
        }
    }
}
