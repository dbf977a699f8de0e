/*
 * Dagger factory that builds the Room SettingsDatabase named "protogen-database" from the injected
 * Context.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.room.Room
import com.google.android.libraries.wear.protogen.manager.local.SettingsDatabase

class SettingsDatabaseProvider(
  private val databaseFactory: DatabaseFactory,
  private val contextProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {

  override fun get(): Any {
    // With fallbackToDestructiveMigration, a schema version change that has no migration drops and
    // recreates the tables, and the stored settings are lost.
    val database =
      Room
        .databaseBuilder(contextProvider.get() as Context, SettingsDatabase::class.java, "protogen-database")
        .fallbackToDestructiveMigration()
        .build()
    dagger.internal.Preconditions.checkNotNullFromProvides(database)
    return database
  }
}
