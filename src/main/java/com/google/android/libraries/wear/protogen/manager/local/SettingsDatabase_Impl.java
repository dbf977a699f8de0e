/*
 * Concrete Room database for the two setting tables: it lazily builds one SettingsDaoImpl, wires
 * SettingsDatabaseCallback into Room's open helper, tracks bool_setting and int_setting for
 * invalidation, and can empty both tables in one transaction. callbacks() and attach() let the
 * callback class reach Room's protected callback list and store the open connection.
 */
package com.google.android.libraries.wear.protogen.manager.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.settings.local.SettingsDao;
import app.settings.local.SettingsDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SettingsDatabase_Impl extends SettingsDatabase {

    /**
     * volatile so that the unlocked read in settingDao() sees a fully constructed instance.
     */
    private volatile SettingsDao dao;

    @Override
    public final SettingsDao settingDao() {
        // Double-checked locking: once set, the fast path skips the lock, and the second check
        // under the lock stops two threads from each creating a DAO.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new SettingsDaoImpl(this);
            }
            return this.dao;
        }
    }

    @Override
    public final void clearAllTables() {
        // assertNotMainThread rejects main-thread calls unless the database allows them; both
        // deletes share one transaction, and endTransaction in finally rolls back if either throws
        // before setTransactionSuccessful.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `bool_setting`");
            db.execSQL("DELETE FROM `int_setting`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** Room's callbacks, for the open helper's callback (the field is protected). */
    final List callbacks() {
        return this.mCallbacks;
    }

    /** Keeps the open connection and starts the invalidation tracker on it. */
    final void attach(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    /* Invalidation tracker over both setting tables. */
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The listed names must match the created tables; the two empty maps mean no shadow tables
        // and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bool_setting", "int_setting");
    }

    /* Opens the database through Room's open helper, checked against the schema identity hash. */
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Wraps the delegate with the same identity hash that createAllTables writes, plus a
        // second hash; the helper factory from configuration then opens the database named there.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new SettingsDatabaseCallback(this, 1), "6b34c9175d8a552e6c75a5688c4c4a64", "5bf7f14cdcb9c8c65870c30160bf483d");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        // The DAO needs no type converters, hence its empty list.
        HashMap map = new HashMap();
        map.put(SettingsDao.class, Collections.emptyList());
        return map;
    }
}
