/*
 * Insert half of the upsert adapter built in WatchSetupStatusDaoImpl. It binds an entity's address
 * and its WatchSetupStatus name into an INSERT of those two columns only.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;

final class SetupStatusInsertAdapter extends EntityInsertionAdapter<SetupStatusEntity> {
    final WatchSetupStatusDaoImpl dao;

    SetupStatusInsertAdapter(WatchSetupStatusDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SetupStatusEntity entity) {
        statement.bindString(1, entity.address);
        WatchSetupStatus watchSetupStatus = entity.watchSetupStatus;
        statement.bindString(2, WatchSetupStatusDaoImpl.fromWatchSetupStatus(this.dao, watchSetupStatus));
    }

    @Override
    protected final String createQuery() {
        // There is no conflict clause, so a key clash throws. EntityUpsertionAdapter catches a
        // unique-constraint failure and retries through SetupStatusUpdateAdapter.
        return "INSERT INTO `watch_setup_status` (`address`,`setup_status`) VALUES (?,?)";
    }
}
