/*
 * On each get(), takes a WearDatabase from the injected provider and returns its
 * watchSetupStatusDao. It throws ClassCastException for a value that is not a database, and
 * NullPointerException through checkNotNull for a null DAO.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.database.WearDatabase

/** Provides the [WatchSetupStatusDao] of a [WearDatabase]. */
internal class FavoriteDaoProvider(
  private val module: WearDatabaseModule,
  private val databaseProvider: javax.inject.Provider<*>,
) : javax.inject.Provider<WatchSetupStatusDao> {
  override fun get(): WatchSetupStatusDao {
    val database = databaseProvider.get() as WearDatabase
    val dao = database.watchSetupStatusDao
    dagger.internal.Preconditions.checkNotNull(dao)
    return dao

  }

}
