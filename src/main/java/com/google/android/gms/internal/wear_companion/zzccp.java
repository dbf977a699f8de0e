/*
 * Binds one EsimProfileCache entity into Room's INSERT OR REPLACE statement, so a row that
 * conflicts with a uniqueness constraint replaces the stored row instead of failing.
 */
package com.google.android.gms.internal.wear_companion;

import androidx.room.RoomDatabase;

final class zzccp extends androidx.room.EntityInsertionAdapter {
    zzccp(EsimProfileDaoImpl daoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object param) {
        EsimProfileCache entity = (EsimProfileCache) param;
        // Indices are 1-based and follow the column order in createQuery, so both must change
        // together.
        statement.bindString(1, entity.getIccid());
        statement.bindLong(2, entity.getCarrierId());
        statement.bindString(3, entity.getCarrierName());
        statement.bindString(4, entity.getMccMnc());
        // SQLite has no boolean type, so enabled is stored as 1 or 0.
        statement.bindLong(5, entity.getEnabled() ? 1L : 0L);
        statement.bindLong(6, entity.getDownloadStatus());
        statement.bindString(7, entity.getPeerId());
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `EsimProfileCache` (`iccid`,`carrier_id`,`carrier_name`,`mcc_mnc`,`enabled`,`downloadStatus`,`peer_id`) VALUES (?,?,?,?,?,?,?)";
    }
}
