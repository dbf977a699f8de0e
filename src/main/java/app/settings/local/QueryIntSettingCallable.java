/*
 * Reads one int_setting value for a bound path and returns it as an Integer, releasing the pooled
 * query once the single read finishes.
 */
package app.settings.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class QueryIntSettingCallable implements Callable {
    final RoomSQLiteQuery statement;
    final SettingsDaoImpl dao;

    QueryIntSettingCallable(SettingsDaoImpl dao, RoomSQLiteQuery statement) {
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
            // Both an empty result and a stored NULL return null, so a caller cannot tell a
            // missing path from a NULL value.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    result = cursor.getInt(0);
                }
            }
            return result;
        } finally {
            cursor.close();
            // Release follows close inside finally, so the query goes back to the pool even when
            // getInt or the query throws.
            this.statement.release();
        }
    }
}
