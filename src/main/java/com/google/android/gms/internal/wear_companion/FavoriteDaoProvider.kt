package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.database.WearDatabase

/** Provides the [WatchSetupStatusDao] of a [WearDatabase]. */
class FavoriteDaoProvider(
  private val module: WearDatabaseModule,
  private val databaseProvider: Provider2,
) : Provider<WatchSetupStatusDao> {
  override fun get(): WatchSetupStatusDao {
    // Throws ClassCastException if databaseProvider yields anything other than a WearDatabase.
    val database = databaseProvider.get() as WearDatabase
    val dao = database.watchSetupStatusDao
    Preconditions.checkNotNull(dao)
    return dao

  }

}
