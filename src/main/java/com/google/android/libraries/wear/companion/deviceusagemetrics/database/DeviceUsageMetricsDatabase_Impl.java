/*
 * A concrete Room database for the metrics schema. It builds the open helper that wires
 * DatabaseCallback into RoomOpenHelper, creates the invalidation tracker for both tables, and
 * lazily hands out a single MetricsDaoImpl. DatabaseCallback reaches back into it through
 * callbacks() and attach(), so on open the live connection and change tracking are set before any
 * registered callback runs.
 */
package com.google.android.libraries.wear.companion.deviceusagemetrics.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import onbody.metrics.store.MetricsDao;
import onbody.metrics.store.MetricsDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeviceUsageMetricsDatabase_Impl extends DeviceUsageMetricsDatabase {
    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread, because the deletes run synchronously on the writable
        // connection.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either one throws, setTransactionSuccessful
            // is skipped and endTransaction rolls both back.
            beginTransaction();
            db.execSQL("DELETE FROM `DeviceUsageMetricsMetadata`");
            db.execSQL("DELETE FROM `OnOffBodyMetricsEntry`");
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

    /**
     * Volatile, so that the unlocked read in metricsDao sees a fully built DAO.
     */
    private volatile MetricsDao metricsDaoInstance;

    @Override
    public final MetricsDao metricsDao() {
        MetricsDao dao;
        if (this.metricsDaoInstance != null) {
            return this.metricsDaoInstance;
        }
        // The second null check under the lock stops two threads that both missed the fast path
        // from each creating a DAO.
        synchronized (this) {
            if (this.metricsDaoInstance == null) {
                this.metricsDaoInstance = new MetricsDaoImpl(this);
            }
            dao = this.metricsDaoInstance;
        }
        return dao;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Tracks changes to both metrics tables, with no shadow tables and no views.
        return new InvalidationTracker(this, shadowTables, viewTables, "DeviceUsageMetricsMetadata", "OnOffBodyMetricsEntry");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper receives DatabaseCallback together with the identity hash it expects in
        // room_master_table and a legacy hash. It uses them to accept, migrate or reject the file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new DatabaseCallback(this, 1), "e1abc3d1ca4072293717759395e7d6e3",
                "78f5007b13d3d28ca363f90c03e9517d");
        // The helper comes from the configured factory, with RoomOpenHelper as its callback, so
        // lifecycle events pass through RoomOpenHelper to DatabaseCallback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build());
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
        HashMap typeConverters = new HashMap();
        // MetricsDao is registered with an empty list, meaning it needs no type converters.
        typeConverters.put(MetricsDao.class, Collections.emptyList());
        return typeConverters;
    }
}
