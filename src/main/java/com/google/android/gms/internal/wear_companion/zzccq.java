package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class zzccq extends SharedSQLiteStatement {
    zzccq(zzccu daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM EsimProfileCache Where peer_id == ?";
    }
}
