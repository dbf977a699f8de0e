/*
 * Tells the companion app whether backup is enabled for one watch and whether its backup settings
 * screen is supported, and launches that screen. Each query first checks the installed GMS version
 * through the package manager. If GMS is too old, the query answers false without calling the
 * backup client. Otherwise it turns the client's Task into a single-value Observable by launching
 * a coroutine on the main dispatcher that fills a StateStore. The injected fields must be set by
 * the registered injector during construction, before any method runs.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.internal.wear_companion.BackupSettingsModel
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.WearBackupClient
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Observable

class BackupSettingsModelImpl(
  watchNodeId: String,
  mainCoroutineDispatcher: MainDispatcherHolder,
) : BackupSettingsModel {
  internal val watchNodeId = watchNodeId

  private val mainCoroutineDispatcher = mainCoroutineDispatcher

  lateinit var wearBackupClient : WearBackupClient

  lateinit var invisibleActivityProvider : InvisibleActivityProvider

  lateinit var packageManager : PackageManager

  init {
    // The fields above are filled in by the injector registered for this class.
    ServiceRegistry.ensureInitialized()

    // A missing provider or builder throws IllegalArgumentException, so construction fails instead
    // of leaving the lateinit fields unset.
    val value = ServiceRegistry.injectorHolder.getMap()[BackupSettingsModelImpl::class.java] as javax.inject.Provider<*>?
    @Suppress("UNCHECKED_CAST")
    val builder = value?.get() as ValueSink<BackupSettingsModelImpl>?
    if (builder != null) {
      builder.accept(this)
    } else {
      throw IllegalArgumentException("Invalid type")
    }
  }

  fun isBackupEnabled(): Observable<Boolean?> {
    val ret =
      if (!packageManager.isGmsVersionAtLeast(REQUIRED_GMS_VERSION)) {
        val tag = BackupSettingsLogTag.get()
        if (Log.isLoggable(tag, Log.WARN)) {
          // Long messages are split so that each line stays within the logcat limit.
          for (chunk in "GMS version too low, isBackupEnabled=false".chunked(4064 - tag.length)) {
            Log.w(tag, chunk)
          }
        }
        // Answers false at once and never touches the backup client.
        StateStore(false).toSingle()
      } else {
        val resultTask = wearBackupClient.isBackupEnabled(watchNodeId)
        // A failed task or a null value both resolve to false through TaskToStreamSuspend.
        resultTask.toDeferred(false)
      }
    return ret
  }

  // Only returns whether backup settings are supported, not the actual backup state.
  fun isBackupSettingsSupported(): Observable<Boolean?> {
    val ret =
      if (!packageManager.isGmsVersionAtLeast(REQUIRED_GMS_VERSION_FOR_ACTIIVITY)) {
        val tag = BackupSettingsLogTag.get()
        if (Log.isLoggable(tag, Log.WARN)) {
          for (chunk in
            "GMS version too low, isBackupSettingsSupported=false".chunked(4064 - tag.length)) {
            Log.w(tag, chunk)
          }
        }
        StateStore(false).toSingle()
      } else {
        val tag = BackupSettingsLogTag.get()
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
          for (chunk in
            "Calling WearBackupClient#isCompanionBackupSettingsSupported"
              .chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
        val resultTask = wearBackupClient.isCompanionBackupSettingsSupported(watchNodeId)
        resultTask.toDeferred(false)
      }
    return ret
  }

  override fun startBackupSettingsActivity(): Observable<SuccessOrFailure?> {
    val resultHolder = StateStore<SuccessOrFailure>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher)
      .launch {
        // The support check and the launch run inside this coroutine, so the Observable is
        // returned before any result is known.
        StartBackupSettingsActivity(this@BackupSettingsModelImpl, resultHolder).run()
        Unit
      }
    return resultHolder.toSingle()
  }

  private fun <T> Task<T>.toDeferred(fallbackValue: T): Observable<T?> {
    // The holder starts as null and is filled once the coroutine stores the task's value or
    // fallbackValue.
    val resultHolder = StateStore<T>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher)
      .launch {
        TaskToStreamSuspend(resultHolder, this@toDeferred, fallbackValue).run()
        Unit
      }
    return resultHolder.toSingle()
  }

  companion object {
    /**
     * isBackupEnabled needs 231912000, which is higher than the 231905000 that
     * isBackupSettingsSupported needs. A GMS version between the two can therefore report settings
     * as supported while isBackupEnabled reads false.
     */
    private const val REQUIRED_GMS_VERSION = 231912000L

    private const val REQUIRED_GMS_VERSION_FOR_ACTIIVITY = 231905000L
  }
}
