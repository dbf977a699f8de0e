/*
 * Returns a given WearDatabase's appEntryDao directly, without a null check.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.database.WearDatabase

class WearDatabaseModule {
  fun provideDataDao(wearDatabase: WearDatabase): AppEntryDao {
    return wearDatabase.appEntryDao
  }
}
