/*
 * Implements the profile cache queries over one Room database: one read that maps each
 * EsimProfileCache row of a peer into an object, and five writes that each run in their own
 * transaction. The constructor builds one insertion adapter and four shared statements, all tied
 * to the same database. Each write method that uses a shared statement borrows it, binds its
 * single argument at index 1, runs it inside a transaction and then hands the statement back for
 * reuse.
 */
package com.google.android.gms.internal.wear_companion;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class EsimProfileDaoImpl implements EsimProfileDao {
    private final RoomDatabase zza;
    /**
     * Inserts whole EsimProfileCache entities; only zzd uses it.
     */
    private final androidx.room.EntityInsertionAdapter zzb;
    /**
     * Precompiled one-argument statements, borrowed with acquire and handed back with release so
     * that later calls can reuse them.
     */
    private final SharedSQLiteStatement zzc;
    private final SharedSQLiteStatement zzd;
    private final SharedSQLiteStatement zze;
    private final SharedSQLiteStatement zzf;

    public EsimProfileDaoImpl(RoomDatabase database) {
        this.zza = database;
        this.zzb = new zzccp(this, database);
        this.zzc = new zzccq(this, database);
        this.zzd = new zzccr(this, database);
        this.zze = new zzccs(this, database);
        this.zzf = new zzcct(this, database);
    }

    @Override
    public final List zza(String peerId) {
        // The 1 is the number of bind arguments. The query object is pooled and must be released,
        // which the finally block does.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(
                "SELECT * FROM EsimProfileCache Where peer_id == ?", 1);
        sql.bindString(1, peerId);
        // Room throws here if the caller is inside a suspending transaction, so this blocking read
        // must not run within one.
        this.zza.assertNotSuspendingTransaction();
        // The false means the cursor is not copied into memory, and the null means no cancellation
        // signal is passed.
        Cursor cursor = androidx.room.util.DBUtil.query(this.zza, sql, false, null);
        try {
            // Throws IllegalArgumentException if the result lacks any of these columns, before any
            // row is read.
            int iccidCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "iccid");
            int carrierIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "carrier_id");
            int carrierNameCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "carrier_name");
            int mccMncCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mcc_mnc");
            int enabledCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            int downloadStatusCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "downloadStatus");
            int peerIdCol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "peer_id");
            // The list is sized to the row count. A peer with no rows yields an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String iccid = cursor.getString(iccidCol);
                int carrierId = cursor.getInt(carrierIdCol);
                String carrierName = cursor.getString(carrierNameCol);
                String mccMnc = cursor.getString(mccMncCol);
                // The flag is stored as an integer: 0 reads as false, and any other value, for
                // example 1, reads as true.
                boolean enabled = cursor.getInt(enabledCol) != 0;
                int downloadStatus = cursor.getInt(downloadStatusCol);
                String rowPeerId = cursor.getString(peerIdCol);
                arrayList.add(new EsimProfileCache(
                        iccid, carrierId, carrierName, mccMnc, enabled, downloadStatus, rowPeerId));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when mapping a row throws.
            cursor.close();
            sql.release();
        }
    }

    @Override
    public final void zzb(String peerId) {
        this.zza.assertNotSuspendingTransaction();
        // Binding index 1 replaces whatever an earlier call bound to this shared statement.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.zzc.acquire();
        statement.bindString(1, peerId);
        try {
            // The write commits only if setTransactionSuccessful runs. If executeUpdateDelete
            // throws, endTransaction rolls the change back.
            this.zza.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.zza.setTransactionSuccessful();
            } finally {
                this.zza.endTransaction();
            }
        } finally {
            // Handing the statement back lets the next call reuse it. This runs after the
            // transaction ends, even on failure.
            this.zzc.release(statement);
        }
    }

    @Override
    public final void zzc(String iccid) {
        this.zza.assertNotSuspendingTransaction();
        // Follows the same acquire, bind, transaction and release order as zzb, using the
        // statement held in zzd.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.zzd.acquire();
        statement.bindString(1, iccid);
        try {
            this.zza.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.zza.setTransactionSuccessful();
            } finally {
                this.zza.endTransaction();
            }
        } finally {
            this.zzd.release(statement);
        }
    }

    @Override
    public final void zzd(EsimProfileCache cache) {
        this.zza.assertNotSuspendingTransaction();
        this.zza.beginTransaction();
        try {
            // The adapter binds the entity's columns itself; how a duplicate key is handled
            // depends on the adapter built in the constructor.
            this.zzb.insert(cache);
            this.zza.setTransactionSuccessful();
        } finally {
            this.zza.endTransaction();
        }
    }

    @Override
    public final void zze(String peerId) {
        this.zza.assertNotSuspendingTransaction();
        // Binds the peer id to the statement in field zzf, following the same pattern as zzb.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.zzf.acquire();
        statement.bindString(1, peerId);
        try {
            this.zza.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.zza.setTransactionSuccessful();
            } finally {
                this.zza.endTransaction();
            }
        } finally {
            this.zzf.release(statement);
        }
    }

    @Override
    public final void zzf(String iccid) {
        this.zza.assertNotSuspendingTransaction();
        // Binds the ICCID to the statement in field zze, following the same pattern as zzc.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.zze.acquire();
        statement.bindString(1, iccid);
        try {
            this.zza.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.zza.setTransactionSuccessful();
            } finally {
                this.zza.endTransaction();
            }
        } finally {
            this.zze.release(statement);
        }
    }
}
