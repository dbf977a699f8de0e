/*
 * Update half of the upsert adapter in WatchSetupStatusDaoImpl. It rewrites setup_status for the
 * row whose address matches the entity and leaves the last sent and received status columns
 * untouched.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus;

final class SetupStatusUpdateAdapter extends EntityDeletionOrUpdateAdapter<SetupStatusEntity> {
    final WatchSetupStatusDaoImpl dao;

    SetupStatusUpdateAdapter(WatchSetupStatusDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SetupStatusEntity entity) {
        statement.bindString(1, entity.address);
        WatchSetupStatus watchSetupStatus = entity.watchSetupStatus;
        statement.bindString(2, WatchSetupStatusDaoImpl.fromWatchSetupStatus(this.dao, watchSetupStatus));
        // The third bind fills the WHERE clause; the SET writes back the same address, so the key
        // does not change.
        statement.bindString(3, entity.address);
    }

    @Override
    protected final String createQuery() {
        return "UPDATE `watch_setup_status` SET `address` = ?,`setup_status` = ? WHERE `address` = ?";
    }
}
