package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;

final class zzccp extends androidx.room.EntityInsertionAdapter {
    zzccp(zzccu daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object param) {
        zzccn entity = (zzccn) param;
        statement.bindString(1, entity.zzb);
        statement.bindLong(2, entity.zzc);
        statement.bindString(3, entity.zzd);
        statement.bindString(4, entity.zze);
        statement.bindLong(5, entity.zzf ? 1L : 0L);
        statement.bindLong(6, entity.zzg);
        statement.bindString(7, entity.zzh);
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `EsimProfileCache` (`iccid`,`carrier_id`,`carrier_name`,`mcc_mnc`,`enabled`,`downloadStatus`,`peer_id`) VALUES (?,?,?,?,?,?,?)";
    }
}
