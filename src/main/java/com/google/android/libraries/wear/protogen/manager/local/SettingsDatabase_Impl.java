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

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SettingsDatabase_Impl extends SettingsDatabase {

    /**
     * volatile, so the unlocked fast-path read sees a fully constructed DAO even when another
     * thread created it.
     */
    private volatile SettingsDao dao;

    @Override
    public final SettingsDao settingDao() {
        if (this.dao != null) {
            return this.dao;
        }
        // Checks again under the lock so that concurrent first callers share a single DAO
        // instance.
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new SettingsDaoImpl(this);
            }
            return this.dao;
        }
    }

    /* Invalidation tracker over both setting tables. */
    @Override
    protected final InvalidationTracker g() {
        // These table names must match the tables created in the callback. A table left out here
        // would have its changes go unobserved.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bool_setting", "int_setting");
    }

    /* Opens the database through Room's open helper, checked against the schema identity hash. */
    @Override
    protected final SupportSQLiteOpenHelper h(DatabaseConfiguration configuration) {
        // The first hash must match the identity hash that the callback writes into
        // room_master_table.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new SettingsDatabaseCallback(this, 1), "6b34c9175d8a552e6c75a5688c4c4a64", "5bf7f14cdcb9c8c65870c30160bf483d");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.a).c(configuration.b).b(openHelperCallback).a();
        return configuration.c.a(helperConfiguration);
    }

    @Override
    public final List j(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set p() {
        return new HashSet();
    }

    @Override
    protected final Map q() {
        HashMap map = new HashMap();
        // SettingsDao needs no type converters, hence the empty list.
        map.put(SettingsDao.class, Collections.emptyList());
        return map;
    }
}
