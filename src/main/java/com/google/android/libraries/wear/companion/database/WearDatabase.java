/*
 * Declares the database's four data access objects as abstract getters. WearDatabase_Impl
 * implements each getter lazily, so callers should get DAOs through these methods.
 */
package com.google.android.libraries.wear.companion.database;

import androidx.room.RoomDatabase;

import app.db.migration.ConstructorMarker;

import com.google.android.gms.internal.wear_companion.AppEntryDao;
import com.google.android.gms.internal.wear_companion.ConnectionStore;
import com.google.android.gms.internal.wear_companion.EsimProfileDao;
import com.google.android.gms.internal.wear_companion.WatchSetupStatusDao;

public abstract class WearDatabase extends RoomDatabase {
    public static final ConstructorMarker Companion = new ConstructorMarker(null);

    public abstract AppEntryDao getAppEntryDao();

    public abstract ConnectionStore getConnectionTypeDao();

    public abstract EsimProfileDao getEsimProfileCacheDao();

    public abstract WatchSetupStatusDao getWatchSetupStatusDao();
}
