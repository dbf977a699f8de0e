package com.google.android.libraries.wear.protogen.manager.local;

import androidx.room.RoomDatabase;
import androidx.room.x_2;

import i2.b_2;
import i2.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import k2.i_2;

final class SettingsDatabaseCallback extends x_2.b_2 {

    final SettingsDatabase_Impl database;

    SettingsDatabaseCallback(SettingsDatabase_Impl settingsDatabase_Impl, int i) {
        // The schema version is fixed at 1, whatever the second constructor argument is. A schema
        // change has to update this and both identity hashes together.
        super(1);
        this.database = settingsDatabase_Impl;
    }

    /* Creates the setting tables and Room's master table. */
    @Override
    public final void a(i_2 db) {
        // path is the primary key, so each path holds at most one row per table. Booleans are
        // stored as INTEGER.
        db.o("CREATE TABLE IF NOT EXISTS `bool_setting` (`path` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.o("CREATE TABLE IF NOT EXISTS `int_setting` (`path` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id even if table creation runs more than
        // once.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b34c9175d8a552e6c75a5688c4c4a64')");
    }

    /* Drops the setting tables and notifies the database callbacks. */
    @Override
    public final void b(i_2 db) {
        db.o("DROP TABLE IF EXISTS `bool_setting`");
        db.o("DROP TABLE IF EXISTS `int_setting`");
        // The callback list may be null. In that case the tables are still dropped, but nobody is
        // notified.
        List list = this.database.h;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.b_2) it.next()).b(db);
            }
        }
    }

    @Override
    public final void c(i_2 db) {
        // Notifies every registered callback. Does nothing when the list is null.
        List list = this.database.h;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.b_2) it.next()).a(db);
            }
        }
    }

    @Override
    public final void d(i_2 db) {
        // The open connection is stored on the database before w(db) runs and before any callback
        // fires, so both can already use it.
        this.database.a = db;
        this.database.w(db);
        List list = this.database.h;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.b_2) it.next()).c(db);
            }
        }
    }

    @Override
    public final void e(i_2 db) {
    }

    @Override
    public final void f(i_2 db) {
        b_2.a(db);
    }

    /* Checks that both setting tables match the expected schema. */
    @Override
    public final x_2.c_2 g(i_2 db) {
        HashMap map = new HashMap(2);
        // These column definitions must mirror the CREATE TABLE statements in a(). Any difference
        // makes validation fail and report both schemas.
        map.put("path", new e_2.a_2("path", "TEXT", true, 1, null, 1));
        map.put("value", new e_2.a_2("value", "INTEGER", true, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        e_2 boolTable = new e_2("bool_setting", map, hashSet, hashSet2);
        e_2 existingBoolTable = e_2.a(db, "bool_setting");
        // Returns on the first mismatch, so int_setting is not checked when bool_setting has
        // already failed.
        if (!boolTable.equals(existingBoolTable)) {
            return new x_2.c_2(false, "bool_setting(com.google.android.libraries.wear.protogen.manager.local.BoolSetting).\n Expected:\n" + boolTable.toString() + "\n Found:\n" + existingBoolTable);
        }
        HashMap map2 = new HashMap(2);
        map2.put("path", new e_2.a_2("path", "TEXT", true, 1, null, 1));
        map2.put("value", new e_2.a_2("value", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        e_2 intTable = new e_2("int_setting", map2, hashSet3, hashSet4);
        e_2 existingIntTable = e_2.a(db, "int_setting");
        if (!intTable.equals(existingIntTable)) {
            return new x_2.c_2(false, "int_setting(com.google.android.libraries.wear.protogen.manager.local.IntSetting).\n Expected:\n" + intTable.toString() + "\n Found:\n" + existingIntTable);
        }
        // Both tables matched the expected schema.
        return new x_2.c_2(true, null);
    }
}
