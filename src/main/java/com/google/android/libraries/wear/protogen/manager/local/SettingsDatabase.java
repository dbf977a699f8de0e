/*
 * Abstract Room database exposing one DAO through settingDao(); SettingsDatabase_Impl supplies the
 * DAO and the open helper.
 */
package com.google.android.libraries.wear.protogen.manager.local;

import androidx.room.RoomDatabase;

import app.settings.local.ConstructorMarker;
import app.settings.local.SettingsDao;

public abstract class SettingsDatabase extends RoomDatabase {

    public static final ConstructorMarker Companion = new ConstructorMarker(null);

    public abstract SettingsDao settingDao();
}
