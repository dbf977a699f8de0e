/*
 * Tells Room how to write an AppEntry: createQuery supplies the INSERT OR REPLACE statement, and
 * bind fills its ten placeholders from the entry's getters.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

final class AppEntryInsertAdapter extends EntityInsertionAdapter {

    AppEntryInsertAdapter(final AppEntryDaoImpl dao, final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Positions 1 to 10 must follow the column order in createQuery; the boolean becomes 1 or
        // 0, and int counts widen to long.
        final AppEntry appEntry = (AppEntry) o;
        statement.bindString(1, appEntry.getPackageName());
        statement.bindLong(2, (long)(appEntry.isWorkProfile() ? 1 : 0));
        statement.bindLong(3, appEntry.getLastNotifiedTimestampMillis());
        statement.bindLong(4, (long)appEntry.getTodayCount());
        statement.bindLong(5, (long)appEntry.getTodayMinus1Count());
        statement.bindLong(6, (long)appEntry.getTodayMinus2Count());
        statement.bindLong(7, (long)appEntry.getTodayMinus3Count());
        statement.bindLong(8, (long)appEntry.getTodayMinus4Count());
        statement.bindLong(9, (long)appEntry.getTodayMinus5Count());
        statement.bindLong(10, (long)appEntry.getTodayMinus6Count());
    }

    @Override
    protected final String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the old row
        // instead of failing.
        return "INSERT OR REPLACE INTO `AppEntry` (`package_name`,`is_work_profile`,`last_notified_time`,`t_count`,`t_minus_1_count`,`t_minus_2_count`,`t_minus_3_count`,`t_minus_4_count`,`t_minus_5_count`,`t_minus_6_count`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
