/*
 * Implements WearDatabase for Room. It creates each DAO lazily on first request and wires
 * OpenHelperCallback into the open helper with the schema hashes. It also registers the four
 * tables with the invalidation tracker and supplies Migration3To4 as its one auto migration. While
 * the database opens, OpenHelperCallback calls back into callbacks() and attach(), so the
 * connection and tracker are set before registered callbacks run. clearAllTables empties every
 * table in one transaction.
 */
package com.google.android.libraries.wear.companion.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.internal.wear_companion.AppEntryDao;
import com.google.android.gms.internal.wear_companion.AppEntryDaoImpl;
import com.google.android.gms.internal.wear_companion.ConnectionStore;
import com.google.android.gms.internal.wear_companion.ConnectionTypeDaoImpl;
import com.google.android.gms.internal.wear_companion.EsimProfileDao;
import com.google.android.gms.internal.wear_companion.EsimProfileDaoImpl;
import com.google.android.gms.internal.wear_companion.WatchSetupStatusDao;
import com.google.android.gms.internal.wear_companion.WatchSetupStatusDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WearDatabase_Impl extends WearDatabase {
    /**
     * The fields are volatile, so a DAO written inside the synchronized block is seen by threads
     * that read it without the lock.
     */
    private volatile AppEntryDao appEntryDao;
    private volatile ConnectionStore connectionTypeDao;
    private volatile EsimProfileDao esimProfileCacheDao;
    private volatile WatchSetupStatusDao watchSetupStatusDao;

    @Override // com.google.android.libraries.wear.companion.database.WearDatabase
    public final ConnectionStore getConnectionTypeDao() {
        ConnectionStore connectionStore;
        // This is double-checked locking. The unlocked read returns an existing DAO, and the
        // locked recheck lets two racing threads build only one ConnectionTypeDaoImpl.
        if (this.connectionTypeDao != null) {
            return this.connectionTypeDao;
        }
        synchronized (this) {
            if (this.connectionTypeDao == null) {
                this.connectionTypeDao = new ConnectionTypeDaoImpl(this);
            }
            // Reading the field again under the lock returns whichever instance was stored first.
            connectionStore = this.connectionTypeDao;
        }
        return connectionStore;
    }

    @Override // com.google.android.libraries.wear.companion.database.WearDatabase
    public final AppEntryDao getAppEntryDao() {
        AppEntryDao appEntryDao;
        if (this.appEntryDao != null) {
            return this.appEntryDao;
        }
        synchronized (this) {
            // This uses the same locked recheck, so at most one AppEntryDaoImpl exists per
            // database.
            if (this.appEntryDao == null) {
                this.appEntryDao = new AppEntryDaoImpl(this);
            }
            appEntryDao = this.appEntryDao;
        }
        return appEntryDao;
    }

    @Override // com.google.android.libraries.wear.companion.database.WearDatabase
    public final EsimProfileDao getEsimProfileCacheDao() {
        EsimProfileDao esimProfileDao;
        if (this.esimProfileCacheDao != null) {
            return this.esimProfileCacheDao;
        }
        synchronized (this) {
            // This uses the same locked recheck, so at most one EsimProfileDaoImpl exists per
            // database.
            if (this.esimProfileCacheDao == null) {
                this.esimProfileCacheDao = new EsimProfileDaoImpl(this);
            }
            esimProfileDao = this.esimProfileCacheDao;
        }
        return esimProfileDao;
    }

    @Override // com.google.android.libraries.wear.companion.database.WearDatabase
    public final WatchSetupStatusDao getWatchSetupStatusDao() {
        WatchSetupStatusDao watchSetupStatusDao;
        if (this.watchSetupStatusDao != null) {
            return this.watchSetupStatusDao;
        }
        synchronized (this) {
            // This uses the same locked recheck, so at most one WatchSetupStatusDaoImpl exists per
            // database.
            if (this.watchSetupStatusDao == null) {
                this.watchSetupStatusDao = new WatchSetupStatusDaoImpl(this);
            }
            watchSetupStatusDao = this.watchSetupStatusDao;
        }
        return watchSetupStatusDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Fails when called on the main thread unless the database allows main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction. If any delete throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
            // table as it was.
            beginTransaction();
            db.execSQL("DELETE FROM `AppEntry`");
            db.execSQL("DELETE FROM `connection_type`");
            db.execSQL("DELETE FROM `EsimProfileCache`");
            db.execSQL("DELETE FROM `watch_setup_status`");
            setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction is closed even after an exception.
            endTransaction();
        }
    }

    /** Room's callbacks, for the open helper's callback (the field is protected). */
    final List callbacks() {
        return this.mCallbacks;
    }

    /** Keeps the open connection and starts the invalidation tracker on it. */
    final void attach(SupportSQLiteDatabase db) {
        // The tracker below is set up on the same connection just stored here.
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The four names are the tables
        // whose changes the tracker reports, so a new table must be added here too.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AppEntry", "connection_type", "EsimProfileCache", "watch_setup_status");
    }

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash must equal the one createAllTables stores in room_master_table, or
        // opening an existing database fails the identity check.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new OpenHelperCallback(this, 4), "90384b079c1cb659b8e0074943e22855", "15dad44e57cd252168e97c8802c72df8");
        // Names the database file from config.name and routes lifecycle events to RoomOpenHelper,
        // which in turn calls OpenHelperCallback.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // Returns a new list on each call holding only Migration3To4, the one path from version 3
        // to 4 here.
        List list = new ArrayList<>();
        list.add(new Migration3To4());
        return list;
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the set is empty.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list because none needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(AppEntryDao.class, Collections.emptyList());
        hashMap.put(EsimProfileDao.class, Collections.emptyList());
        hashMap.put(ConnectionStore.class, Collections.emptyList());
        hashMap.put(WatchSetupStatusDao.class, Collections.emptyList());
        return hashMap;
    }
}
