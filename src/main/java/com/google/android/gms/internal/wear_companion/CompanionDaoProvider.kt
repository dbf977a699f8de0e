/*
 * On each get(), pulls a WearDatabase from the injected provider and returns its
 * esimProfileCacheDao. A value of another type fails the cast, and a null DAO makes checkNotNull
 * throw NullPointerException.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.database.WearDatabase

/** Provides the [EsimProfileDao] of a [WearDatabase]. */
class CompanionDaoProvider(
  private val module: WearDatabaseModule,
  private val databaseProvider: javax.inject.Provider<*>,
) : javax.inject.Provider<EsimProfileDao> {
  override fun get(): EsimProfileDao {
    val database = databaseProvider.get() as WearDatabase
    val dao = database.esimProfileCacheDao
    dagger.internal.Preconditions.checkNotNull(dao)
    return dao

  }

}
