/*
 * Holds the reusable Room statement that marks the profile with the bound iccid as enabled by
 * writing 1, the encoding zzccp uses for true.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class zzccs extends SharedSQLiteStatement {
    zzccs(EsimProfileDaoImpl daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE EsimProfileCache SET enabled = 1 WHERE iccid == ?";
    }
}
