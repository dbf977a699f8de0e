/*
 * On each get(), takes a WearDatabase from the injected provider and returns its connectionTypeDao
 * as a ConnectionStore. A wrong value type throws ClassCastException, and a null DAO throws
 * NullPointerException.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.database.WearDatabase

/** Provides the [ConnectionStore] of a [WearDatabase]. */
class WearDaoProvider(
  private val module: WearDatabaseModule,
  private val databaseProvider: javax.inject.Provider<*>,
) : javax.inject.Provider<ConnectionStore> {
  override fun get(): ConnectionStore {
    val database = databaseProvider.get() as WearDatabase
    val dao = database.connectionTypeDao
    dagger.internal.Preconditions.checkNotNull(dao)
    return dao

  }

}
