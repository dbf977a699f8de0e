/*
 * Holds the reusable Room statement that sets enabled to 0 on every cached profile of the bound
 * peer_id, leaving the rows themselves in place.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class zzcct extends SharedSQLiteStatement {
    zzcct(EsimProfileDaoImpl daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE EsimProfileCache SET enabled = 0 Where peer_id == ?";
    }
}
