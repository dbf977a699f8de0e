/*
 * Holds the reusable Room statement that deletes every cached eSIM profile row of one peer, with
 * peer_id bound to the only placeholder.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class zzccq extends SharedSQLiteStatement {
    zzccq(EsimProfileDaoImpl daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM EsimProfileCache Where peer_id == ?";
    }
}
