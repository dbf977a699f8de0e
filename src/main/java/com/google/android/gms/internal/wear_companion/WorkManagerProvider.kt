/*
 * Dagger factory that returns the WorkManager instance for the provided context on each get call,
 * checking that it is non-null before returning it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.work.WorkManager

public class WorkManagerProvider(
  private val contextProvider: javax.inject.Provider<Context>
) : dagger.internal.Factory<WorkManager> {

  public override fun get(): WorkManager {
    val workManager = WorkManager.getInstance(contextProvider.get())
    dagger.internal.Preconditions.checkNotNullFromProvides(workManager)
    return workManager
  }
}
