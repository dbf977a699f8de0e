/*
 * Converts the bool_setting value to a Boolean the same way the one-shot query does. It keeps its
 * bound query across calls so the value can be read again each time the table changes, and
 * releases the query only when the object is finalized.
 */
package app.settings.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

final class QueryBoolSettingObservable implements Callable {
    final RoomSQLiteQuery statement;
    final SettingsDaoImpl dao;

    QueryBoolSettingObservable(SettingsDaoImpl dao, RoomSQLiteQuery statement) {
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
            if (cursor.moveToFirst()) {
                Integer intVal = cursor.isNull(0) ? null : cursor.getInt(0);
                if (intVal != null) {
                    bool = intVal != 0;
                }
            }
            return bool;
        } finally {
            // Only the cursor is closed per run; the query stays bound for the next run.
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        // Release waits for garbage collection because the flow may call this callable any number
        // of times.
        this.statement.release();
    }
}
