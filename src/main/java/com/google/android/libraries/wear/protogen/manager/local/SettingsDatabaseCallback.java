/*
 * Room open-helper delegate for schema version 1: it creates the bool_setting and int_setting
 * tables, records the schema identity hash, forwards create, open and destructive-migration events
 * to the callbacks registered on SettingsDatabase_Impl, and checks that existing tables have the
 * expected shape. RoomOpenHelper decides which of these to call; onOpen also hands the connection
 * back through attach().
 */
package com.google.android.libraries.wear.protogen.manager.local;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class SettingsDatabaseCallback extends RoomOpenHelper.Delegate {

    final SettingsDatabase_Impl database;

    SettingsDatabaseCallback(SettingsDatabase_Impl settingsDatabase_Impl, int i) {
        // Declares schema version 1, which RoomOpenHelper compares with the on-disk version to
        // choose between creating, migrating or just opening.
        super(1);
        this.database = settingsDatabase_Impl;
    }

    /* Creates the setting tables and Room's master table. */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Both tables share one shape, a non-null text path as primary key and a non-null integer
        // value, so each path holds at most one value per table; IF NOT EXISTS makes a rerun
        // harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bool_setting` (`path` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `int_setting` (`path` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 stores the identity hash that the RoomOpenHelper built in
        // createOpenHelper, given this same string, checks on later opens; a mismatch between the
        // two copies makes opening fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b34c9175d8a552e6c75a5688c4c4a64')");
    }

    /* Drops the setting tables and notifies the database callbacks. */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `bool_setting`");
        db.execSQL("DROP TABLE IF EXISTS `int_setting`");
        List list = this.database.callbacks();
        // The callback list may be null, so it is checked before iterating; the same guard recurs
        // in onCreate and onOpen.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    /**
     * RoomOpenHelper calls this after createAllTables on a fresh database, letting each registered
     * callback run its own first-time setup.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List list = this.database.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The open connection is stored on the database before internalInitInvalidationTracker(db) runs and before any callback
        // fires, so both can already use it.
        this.database.attach(db);
        List list = this.database.callbacks();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run; this schema creates no FTS tables,
        // so normally none are found.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /* Checks that both setting tables match the expected schema. */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected table description and compares it with TableInfo.read of the live
        // table; TableInfo.Column takes name, type, not-null, primary-key position (1 for path, 0
        // for value), default and origin, and the two empty sets mean no foreign keys and no
        // indices.
        HashMap map = new HashMap(2);
        // These column definitions must mirror the CREATE TABLE statements in createAllTables(). Any difference
        // makes validation fail and report both schemas.
        map.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        map.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo boolTable = new TableInfo("bool_setting", map, hashSet, hashSet2);
        TableInfo existingBoolTable = TableInfo.read(db, "bool_setting");
        // Stops at the first mismatched table; RoomOpenHelper turns a false result into an
        // exception carrying this Expected/Found text.
        if (!boolTable.equals(existingBoolTable)) {
            return new RoomOpenHelper.ValidationResult(false, "bool_setting(com.google.android.libraries.wear.protogen.manager.local.BoolSetting).\n Expected:\n" + boolTable.toString() + "\n Found:\n" + existingBoolTable);
        }
        HashMap map2 = new HashMap(2);
        map2.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        map2.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo intTable = new TableInfo("int_setting", map2, hashSet3, hashSet4);
        TableInfo existingIntTable = TableInfo.read(db, "int_setting");
        if (!intTable.equals(existingIntTable)) {
            return new RoomOpenHelper.ValidationResult(false, "int_setting(com.google.android.libraries.wear.protogen.manager.local.IntSetting).\n Expected:\n" + intTable.toString() + "\n Found:\n" + existingIntTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
