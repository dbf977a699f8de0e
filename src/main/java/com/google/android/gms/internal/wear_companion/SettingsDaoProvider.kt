/*
 * A Dagger factory that returns the settings DAO from the database supplied by databaseProvider,
 * calling that provider on each get().
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.manager.local.SettingsDatabase
import app.settings.local.SettingsDao

class SettingsDaoProvider(
    private val module: DatabaseFactory,
    private val databaseProvider: javax.inject.Provider<SettingsDatabase>
) : dagger.internal.Factory<SettingsDao> {
    override fun get(): SettingsDao {
        val database = databaseProvider.get()
        val settingDao = database.settingDao()
        // Throws a NullPointerException when the database returns no DAO, so callers never receive
        // null.
        dagger.internal.Preconditions.checkNotNull(settingDao)
        return settingDao
    }
}
