/*
 * Builds the Room database named wear-database from the injected Context, registers two migrations
 * and returns the database after a null check. Each get() call builds a new database object.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.room.Room
import com.google.android.libraries.wear.companion.database.WearDatabase
import app.db.migration.SharedInstances

/** Provides the Wear database. */
class WearDatabaseProvider(
  private val module: WearDatabaseModule,
  private val contextProvider: javax.inject.Provider<*>,
) : javax.inject.Provider<WearDatabase> {
  override fun get(): WearDatabase {
    val context = contextProvider.get() as Context
    // With fallbackToDestructiveMigration, when no migration path reaches the required version,
    // Room recreates the tables and the stored data is lost.
    val builder = Room.databaseBuilder(context, WearDatabase::class.java, "wear-database").fallbackToDestructiveMigration()
    val migratingBuilder = builder.addMigrations(SharedInstances.getMIGRATION_1_2(), SharedInstances.getMIGRATION_2_3())
    val database = migratingBuilder.build()

    dagger.internal.Preconditions.checkNotNull(database)
    return database

  }

}
