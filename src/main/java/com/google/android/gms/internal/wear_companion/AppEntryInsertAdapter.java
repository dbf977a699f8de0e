package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import dbstatement.BindableStatement;

final class AppEntryInsertAdapter extends EntityInsertionAdapter {

    AppEntryInsertAdapter(final AppEntryDaoImpl dao, final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    protected final void bind(final BindableStatement statement, final Object o) {
        final AppEntry appEntry = (AppEntry) o;
        statement.bindString(1, appEntry.packageName);
        statement.bindLong(2, (long)(appEntry.isWorkProfile ? 1 : 0));
        statement.bindLong(3, appEntry.lastNotifiedTimestampMillis);
        statement.bindLong(4, (long)appEntry.todayCount);
        statement.bindLong(5, (long)appEntry.todayMinus1Count);
        statement.bindLong(6, (long)appEntry.todayMinus2Count);
        statement.bindLong(7, (long)appEntry.todayMinus3Count);
        statement.bindLong(8, (long)appEntry.todayMinus4Count);
        statement.bindLong(9, (long)appEntry.todayMinus5Count);
        statement.bindLong(10, (long)appEntry.todayMinus6Count);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `AppEntry` (`package_name`,`is_work_profile`,`last_notified_time`,`t_count`,`t_minus_1_count`,`t_minus_2_count`,`t_minus_3_count`,`t_minus_4_count`,`t_minus_5_count`,`t_minus_6_count`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }
}
