/*
 * Produces the full AppEntry list for the Flow built in AppEntryDaoImpl.observeAll. Each call runs
 * the shared SELECT through the owner's database, maps columns by name into AppEntry objects and
 * closes the cursor. It keeps the statement so that Room can call again whenever the table
 * changes, and releases the statement only when this object is finalized.
 */
package com.google.android.gms.internal.wear_companion;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

final class AppEntryListCallable implements Callable {
    final RoomSQLiteQuery statement;
    final AppEntryDaoImpl owner;

    AppEntryListCallable(final AppEntryDaoImpl owner, final RoomSQLiteQuery statement) {
        this.statement = statement;
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(AppEntryDaoImpl.getDatabase(this.owner), this.statement, false, null);
        try {
            int d = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int d2 = CursorUtil.getColumnIndexOrThrow(cursor, "is_work_profile");
            int d3 = CursorUtil.getColumnIndexOrThrow(cursor, "last_notified_time");
            int d4 = CursorUtil.getColumnIndexOrThrow(cursor, "t_count");
            int d5 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_1_count");
            int d6 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_2_count");
            int d7 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_3_count");
            int d8 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_4_count");
            int d9 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_5_count");
            int d10 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_6_count");
            // Sized from the row count; an empty table yields an empty list, never null.
            final ArrayList list = new ArrayList<Object>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new AppEntry(cursor.getString(d), cursor.getInt(d2) != 0, cursor.getLong(d3), cursor.getInt(d4), cursor.getInt(d5), cursor.getInt(d6), cursor.getInt(d7), cursor.getInt(d8), cursor.getInt(d9), cursor.getInt(d10)));
            }
            return list;
        } finally {
            // The statement is not released here because later re-runs reuse it.
            cursor.close();
        }
    }

    @Override
    protected final void finalize() {
        // Returns the pooled query acquired in observeAll once no Flow can call this object again.
        statement.release();
    }
}
