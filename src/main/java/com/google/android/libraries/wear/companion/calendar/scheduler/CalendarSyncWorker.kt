package com.google.android.libraries.wear.companion.calendar.scheduler

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import calendar.sync.CalendarWorkerLog
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.SuspendCallbacks
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import kotlinx.coroutines.withContext

/** A worker class to schedule Calendar data sync work. */
class CalendarSyncWorker(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  lateinit var ioCoroutineDispatcher: IoDispatcherHolder

  lateinit var calendarSyncer: SuspendCallbacks

  override suspend fun doWork(): Result {
    val registry = ServiceRegistry
    registry.ensureInitialized()
    // Throws IllegalArgumentException when no injector is registered for this class.
    val injector =
      (registry.injectorHolder.getMap()[CalendarSyncWorker::class.java] as Provider<*>?)?.get()
        as ValueSink<CalendarSyncWorker>?
        ?: throw IllegalArgumentException("Invalid type")
    // Must run before the lateinit fields are read.
    injector.accept(this)

    val logTag = CalendarWorkerLog.tag()
    // Log output is split into chunks that fit within logcat's line limit.
    if (Log.isLoggable(logTag, Log.INFO)) {
      for (chunk in "Calendar sync worker called.".chunked(4064 - logTag.length)) {
        Log.i(logTag, chunk)
      }
    }
    // doWork suspends until write() returns. An exception from it propagates out of doWork rather
    // than reaching the success result.
    withContext(ioCoroutineDispatcher.dispatcher) {
      calendarSyncer.write()
    }
    return Result.success()
  }
}
