/*
 * Serves as Room's open-helper delegate for schema version 4. It creates and drops the four
 * tables, and it forwards create, open and destructive-migration events to the database's
 * registered callbacks. On open it first hands the connection to WearDatabase_Impl.
 * onValidateSchema rebuilds the expected layout of each table, compares it with what
 * TableInfo.read finds and returns on the first mismatch. The SQL in createAllTables,
 * Migration3To4 and the expected columns here must all describe one schema, or validation fails
 * after an upgrade.
 */
package com.google.android.libraries.wear.companion.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class OpenHelperCallback extends RoomOpenHelper.Delegate {
    final WearDatabase_Impl database;

    OpenHelperCallback(WearDatabase_Impl wearDatabase_Impl, int version) {
        // super receives 4, the schema version this delegate describes. It must rise with every
        // schema change, alongside a matching migration.
        super(4);
        this.database = wearDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run where some tables already exist without failing. AppEntry's
        // key is the pair package_name and is_work_profile, so one package can have one row per
        // profile value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppEntry` (`package_name` TEXT NOT NULL, `is_work_profile` INTEGER NOT NULL, `last_notified_time` INTEGER NOT NULL, `t_count` INTEGER NOT NULL, `t_minus_1_count` INTEGER NOT NULL, `t_minus_2_count` INTEGER NOT NULL, `t_minus_3_count` INTEGER NOT NULL, `t_minus_4_count` INTEGER NOT NULL, `t_minus_5_count` INTEGER NOT NULL, `t_minus_6_count` INTEGER NOT NULL, PRIMARY KEY(`package_name`, `is_work_profile`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `connection_type` (`address` TEXT NOT NULL, `connection_type` TEXT NOT NULL, PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EsimProfileCache` (`iccid` TEXT NOT NULL, `carrier_id` INTEGER NOT NULL, `carrier_name` TEXT NOT NULL, `mcc_mnc` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `peer_id` TEXT NOT NULL, PRIMARY KEY(`iccid`))");
        // The two status columns get the same defaults that Migration3To4 adds, so fresh and
        // migrated databases end up with equal layouts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `watch_setup_status` (`address` TEXT NOT NULL, `setup_status` TEXT NOT NULL, `last_sent_status` TEXT NOT NULL DEFAULT 'STATE_UNKNOWN', `last_received_status` TEXT NOT NULL DEFAULT 'STATE_UNKNOWN', PRIMARY KEY(`address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at a single row. The stored
        // hash must equal the identity hash that WearDatabase_Impl passes to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '90384b079c1cb659b8e0074943e22855')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all four tables before any callback hears of the destructive migration, so
        // callbacks see an empty schema.
        db.execSQL("DROP TABLE IF EXISTS `AppEntry`");
        db.execSQL("DROP TABLE IF EXISTS `connection_type`");
        db.execSQL("DROP TABLE IF EXISTS `EsimProfileCache`");
        db.execSQL("DROP TABLE IF EXISTS `watch_setup_status`");
        List list = this.database.callbacks();
        // A null callback list means none are registered, and the loop is skipped; the same check
        // guards onCreate and onOpen.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(SupportSQLiteDatabase db) {
        // Creates nothing itself; it forwards the create event to each registered callback in list
        // order.
        List list = this.database.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(SupportSQLiteDatabase db) {
        WearDatabase_Impl wearDatabase_Impl = this.database;
        // The database is kept before the invalidation tracker starts and before any callback runs,
        // so both see the open database.
        wearDatabase_Impl.attach(db);
        List list = wearDatabase_Impl.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    /**
     * Does nothing; no step follows a migration for this schema.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migrations run. None of the four tables
        // here is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds AppEntry's expected layout. Each Column takes a name, a type, a NOT NULL flag,
        // its position in the primary key (0 when outside it) and a default value as its fifth
        // argument. package_name is key part 1 and is_work_profile part 2, matching PRIMARY
        // KEY(package_name, is_work_profile).
        HashMap hashMap = new HashMap(10);
        hashMap.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 1, null, 1));
        hashMap.put("is_work_profile", new TableInfo.Column("is_work_profile", "INTEGER", true, 2, null, 1));
        hashMap.put("last_notified_time", new TableInfo.Column("last_notified_time", "INTEGER", true, 0, null, 1));
        hashMap.put("t_count", new TableInfo.Column("t_count", "INTEGER", true, 0, null, 1));
        hashMap.put("t_minus_1_count", new TableInfo.Column("t_minus_1_count", "INTEGER", true, 0, null, 1));
        hashMap.put("t_minus_2_count", new TableInfo.Column("t_minus_2_count", "INTEGER", true, 0, null, 1));
        hashMap.put("t_minus_3_count", new TableInfo.Column("t_minus_3_count", "INTEGER", true, 0, null, 1));
        hashMap.put("t_minus_4_count", new TableInfo.Column("t_minus_4_count", "INTEGER", true, 0, null, 1));
        hashMap.put("t_minus_5_count", new TableInfo.Column("t_minus_5_count", "INTEGER", true, 0, null, 1));
        hashMap.put("t_minus_6_count", new TableInfo.Column("t_minus_6_count", "INTEGER", true, 0, null, 1));
        // The empty sets mean the table expects no foreign keys and no indices.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo appEntryExpected = new TableInfo("AppEntry", hashMap, hashSet, hashSet2);
        // Reads the table's actual layout from the open database for comparison.
        TableInfo appEntryFound = TableInfo.read(db, "AppEntry");
        // Returns on the first mismatching table with both layouts in the message, so later tables
        // are not checked.
        if (!appEntryExpected.equals(appEntryFound)) {
            return new RoomOpenHelper.ValidationResult(false, "AppEntry(com.google.android.libraries.wear.companion.notification.tracker.database.AppEntry).\n Expected:\n" + appEntryExpected.toString() + "\n Found:\n" + appEntryFound);
        }
        // In connection_type, address is the only key column, at position 1.
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        hashMap2.put("connection_type", new TableInfo.Column("connection_type", "TEXT", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo connectionTypeExpected = new TableInfo("connection_type", hashMap2, hashSet3, hashSet4);
        TableInfo connectionTypeFound = TableInfo.read(db, "connection_type");
        if (!connectionTypeExpected.equals(connectionTypeFound)) {
            return new RoomOpenHelper.ValidationResult(false, "connection_type(com.google.android.libraries.wear.companion.setup.model.database.ConnectionTypeEntity).\n Expected:\n" + connectionTypeExpected.toString() + "\n Found:\n" + connectionTypeFound);
        }
        // In EsimProfileCache, iccid is the only key column; the other six columns are NOT NULL
        // with no default.
        HashMap hashMap3 = new HashMap(7);
        hashMap3.put("iccid", new TableInfo.Column("iccid", "TEXT", true, 1, null, 1));
        hashMap3.put("carrier_id", new TableInfo.Column("carrier_id", "INTEGER", true, 0, null, 1));
        hashMap3.put("carrier_name", new TableInfo.Column("carrier_name", "TEXT", true, 0, null, 1));
        hashMap3.put("mcc_mnc", new TableInfo.Column("mcc_mnc", "TEXT", true, 0, null, 1));
        hashMap3.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        hashMap3.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, 1));
        hashMap3.put("peer_id", new TableInfo.Column("peer_id", "TEXT", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo esimProfileExpected = new TableInfo("EsimProfileCache", hashMap3, hashSet5, hashSet6);
        TableInfo esimProfileFound = TableInfo.read(db, "EsimProfileCache");
        if (!esimProfileExpected.equals(esimProfileFound)) {
            return new RoomOpenHelper.ValidationResult(false, "EsimProfileCache(com.google.android.libraries.wear.companion.esim.cache.EsimProfileCache).\n Expected:\n" + esimProfileExpected.toString() + "\n Found:\n" + esimProfileFound);
        }
        // In watch_setup_status, both status columns must report the quoted default
        // 'STATE_UNKNOWN' exactly as createAllTables and Migration3To4 write it. Any other default
        // text fails validation.
        HashMap hashMap4 = new HashMap(4);
        hashMap4.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, 1));
        hashMap4.put("setup_status", new TableInfo.Column("setup_status", "TEXT", true, 0, null, 1));
        hashMap4.put("last_sent_status", new TableInfo.Column("last_sent_status", "TEXT", true, 0, "'STATE_UNKNOWN'", 1));
        hashMap4.put("last_received_status", new TableInfo.Column("last_received_status", "TEXT", true, 0, "'STATE_UNKNOWN'", 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo watchSetupStatusExpected = new TableInfo("watch_setup_status", hashMap4, hashSet7, hashSet8);
        TableInfo watchSetupStatusFound = TableInfo.read(db, "watch_setup_status");
        if (!watchSetupStatusExpected.equals(watchSetupStatusFound)) {
            return new RoomOpenHelper.ValidationResult(false, "watch_setup_status(com.google.android.libraries.wear.companion.setup.watchsetupstatus.database.WatchSetupStatusEntity).\n Expected:\n" + watchSetupStatusExpected.toString() + "\n Found:\n" + watchSetupStatusFound);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
