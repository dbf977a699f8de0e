/*
 * A WorkManager worker that fills its own injected fields through the service registry. It then
 * asks to be retried when the eligibility check fails, or runs one syncer call and reports
 * success.
 */
package com.google.android.libraries.wear.companion.contacts.impl

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.gms.internal.wear_companion.zzbxx
import com.google.android.gms.internal.wear_companion.zzbyt
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider

import javax.inject.Inject

class ContactsSyncOneTimeWorker(appContext: Context, workerParams: WorkerParameters) :
  CoroutineWorker(appContext, workerParams) {

  @Inject lateinit var contactsSyncer: zzbxx
  @Inject lateinit var watchSyncEligibilityChecker: zzbyt

  override suspend fun doWork(): Result {
    val registry = ServiceRegistry
    registry.ensureInitialized()
    // A missing registry entry for this class gives null here, so the work fails with
    // IllegalArgumentException.
    val injector =
      (registry.injectorHolder.getMap().get(ContactsSyncOneTimeWorker::class.java) as Provider?)?.get() as ValueSink<Any>?
        ?: throw IllegalArgumentException("Invalid type")
    // This must run before the checks below, because reading either lateinit field first would
    // throw UninitializedPropertyAccessException.
    injector.accept(this)
    if (!watchSyncEligibilityChecker.zzc()) {
      return Result.retry()
    }
    contactsSyncer.zzb()
    return Result.success()
  }
}
