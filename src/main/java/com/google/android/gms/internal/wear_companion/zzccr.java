/*
 * Holds the reusable Room statement that deletes cached eSIM profile rows by iccid, the iccid
 * being its only bound argument.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class zzccr extends SharedSQLiteStatement {
    zzccr(EsimProfileDaoImpl daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM EsimProfileCache WHERE iccid == ?";
    }
}
