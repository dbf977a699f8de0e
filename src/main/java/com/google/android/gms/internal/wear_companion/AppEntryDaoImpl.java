/*
 * Implements AppEntryDao over a Room database holding an AppEntry table. Lookups bind the package
 * name and profile flag, map columns by name into an AppEntry, and always close the cursor and
 * release the pooled statement. Observing hands a query to AppEntryListCallable, and Room re-runs
 * it whenever AppEntry changes. Inserts bind rows through AppEntryInsertAdapter.
 */
package com.google.android.gms.internal.wear_companion;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class AppEntryDaoImpl implements AppEntryDao {
    private final RoomDatabase database;
    /**
     * Builds and caches the INSERT OR REPLACE statement and binds each AppEntry into it.
     */
    private final EntityInsertionAdapter insertAdapter;

    public AppEntryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new AppEntryInsertAdapter(this, database);
    }

    /**
     * Exposes the private database to AppEntryListCallable, which runs the observe query against
     * it.
     */
    static RoomDatabase getDatabase(final AppEntryDaoImpl dao) {
        return dao.database;
    }

    @Override
    public AppEntry findByPackageAndProfile(final String packageName, final boolean isWorkProfile) {
        AppEntry entry = null;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AppEntry WHERE package_name == ? AND is_work_profile == ?", 2);
        statement.bindString(1, packageName);
        // SQLite has no boolean type, so true is stored and matched as 1 and false as 0.
        statement.bindLong(2, (long)(isWorkProfile ? 1 : 0));
        this.database.assertNotSuspendingTransaction();
        // Runs synchronously on the calling thread; the false flag skips copying the cursor into
        // memory.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int d2 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            final int d3 = CursorUtil.getColumnIndexOrThrow(cursor, "is_work_profile");
            final int d4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_notified_time");
            final int d5 = CursorUtil.getColumnIndexOrThrow(cursor, "t_count");
            final int d6 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_1_count");
            final int d7 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_2_count");
            final int d8 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_3_count");
            final int d9 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_4_count");
            final int d10 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_5_count");
            final int d11 = CursorUtil.getColumnIndexOrThrow(cursor, "t_minus_6_count");
            // Only the first row is read, and with no match the method returns null; a missing
            // column throws before any row is read.
            if (cursor.moveToFirst()) {
                entry = new AppEntry(cursor.getString(d2), cursor.getInt(d3) != 0, cursor.getLong(d4), cursor.getInt(d5), cursor.getInt(d6), cursor.getInt(d7), cursor.getInt(d8), cursor.getInt(d9), cursor.getInt(d10), cursor.getInt(d11));
            }
            return entry;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Flow<List<AppEntry>> observeAll() {
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "AppEntry" }, new AppEntryListCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM AppEntry", 0)));
    }

    @Override
    public void insert(final AppEntry appEntry) {
        // Each insert commits in its own transaction; if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(appEntry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
