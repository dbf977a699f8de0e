/*
 * Routes setting reads, writes and observations to one of two stores: specs whose only reader is
 * also their only writer go to the local setting manager, and all others go to the remote
 * repository. Shared settings use their path as the key, and watch-specific ones use the path plus
 * "/" and the watch node id. Reads and writes first check that the host app is listed as a reader
 * or writer. They then run on a new coroutine scope on the injected dispatcher and publish the
 * outcome into a StateStore, which is returned as an Observable. Streams from the observe methods
 * are handed back through release, which detaches them from both stores.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.protogen.App
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.SharedSetting
import com.google.android.libraries.wear.protogen.WatchSpecificSetting
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.local.LocalSettingManager
import app.settings.SettingManager
import reactive.Observable
import reactive.StateFlow

/**
 * SettingManager implementation that supports both local and remotely synced settings.
 */
class SettingManagerImpl(
  private val coroutineDispatcher: DispatcherHolder,
  private val hostApp: App,
  private val localSettingManager: LocalSettingManager,
  private val remoteSettingManager: SettingRepository,
) : SettingManager {

  /** A setting whose only reader is also its only writer is stored on this device alone. */
  private fun SettingSpec<*>.isSingleAppSetting(): Boolean = readers.size == 1 && writers == readers


  override fun <T> fetchShared(setting: SharedSetting<T>): Observable<SettingResult<T>> =
    getInternal(setting, setting.path)

  /**
   * Example: path "a/b" with node id "n1" gives key "a/b/n1", so each watch has its own stored
   * value under the same spec.
   */
  override fun <T> fetchWatchSpecific(
    setting: WatchSpecificSetting<T>,
    watchNodeId: String,
  ): Observable<SettingResult<T>> = getInternal(setting, "${setting.path}/$watchNodeId")

  override fun <T> setShared(setting: SharedSetting<T>, value: T): Observable<SuccessOrFailure> =
    setInternal(setting, setting.path, value)

  override fun <T> setWatchSpecific(
    setting: WatchSpecificSetting<T>,
    watchNodeId: String,
    value: T,
  ): Observable<SuccessOrFailure> = setInternal(setting, "${setting.path}/$watchNodeId", value)

  override fun <T> observeShared(setting: SharedSetting<T>): StateFlow<SettingResult<T>> =
    observeSetting(setting, setting.path)

  override fun <T> observeWatchSpecific(
    setting: WatchSpecificSetting<T>,
    watchNodeId: String,
  ): StateFlow<SettingResult<T>> = observeSetting(setting, "${setting.path}/$watchNodeId")

  @Suppress("UNCHECKED_CAST")
  override fun release(valueStream: StateFlow<*>) {
    localSettingManager.unsubscribe(valueStream as StateFlow<Any?>)
    remoteSettingManager.stopObserving(valueStream)
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T> getInternal(spec: SettingSpec<T>, key: String): Observable<SettingResult<T>> {
    // error() throws IllegalStateException here, before any coroutine is started.
    if (hostApp !in spec.readers) {
      error("Illegal setting fetch: app=$hostApp is not reader for setting=$spec")
    }

    // The store starts with null and is returned at once; it is filled only when the launched read
    // finishes.
    val result = StateStore<SettingResult<T>>(null)
    // A new scope is made per call, so each read runs as its own job on the injected dispatcher.
    CoroutineScope(coroutineDispatcher.getDispatcher()).launch {
      result.setValue(readSetting(spec, key) as SettingResult<T>)
    }
    return result.toSingle() as Observable<SettingResult<T>>
  }

  @Suppress("UNCHECKED_CAST")
  private fun setInternal(spec: SettingSpec<*>, key: String, value: Any?): Observable<SuccessOrFailure> {
    val setTag = SETTING_MANAGER_LOG_TAG
    // Logging happens before the writer check, so a rejected write is still logged.
    if (Log.isLoggable(setTag, Log.INFO)) {
      // Messages are split so that each line fits into logcat's entry size limit.
      for (chunk in "Setting $key to $value".chunked(4064 - setTag.length)) {
        Log.i(setTag, chunk)
      }
    }
    // Throws IllegalStateException when the host app is not among the spec's writers; nothing is
    // launched in that case.
    if (hostApp !in spec.writers) {
      error("Illegal setting fetch: app=$hostApp is not writer for setting=$spec")
    }

    val result = StateStore<SuccessOrFailure>(null)
    CoroutineScope(coroutineDispatcher.getDispatcher()).launch {
      val startTag = SETTING_MANAGER_LOG_TAG
      if (Log.isLoggable(startTag, Log.INFO)) {
        for (chunk in "Starting async job to set $key to $value".chunked(4064 - startTag.length)) {
          Log.i(startTag, chunk)
        }
      }
      // Suspends until the chosen store has written; the result is published only after this
      // returns.
      val setResult = setSuspend(spec, key, value)
      val resultTag = SETTING_MANAGER_LOG_TAG
      if (Log.isLoggable(resultTag, Log.INFO)) {
        for (chunk in "Returning job result for setting $key to $value".chunked(4064 - resultTag.length)) {
          Log.i(resultTag, chunk)
        }
      }
      result.setValue(setResult)
    }

    return result.toSingle() as Observable<SuccessOrFailure>
  }

  @Suppress("UNCHECKED_CAST")
  private fun <T> observeSetting(spec: SettingSpec<T>, key: String): StateFlow<SettingResult<T>> {
    // Example: readers [A] and writers [A] are served by the local manager, while readers [A, B]
    // go to the remote repository.
    return if (spec.isSingleAppSetting()) {
      localSettingManager.subscribeTo(spec as SettingSpec<Any>, key) as StateFlow<SettingResult<T>>
    } else {
      remoteSettingManager.observeSetting(spec, key) as StateFlow<SettingResult<T>>
    }
  }

  @Suppress("UNCHECKED_CAST")
  private suspend fun readSetting(spec: SettingSpec<*>, key: String): SettingResult<Any?> {
    return if (spec.isSingleAppSetting()) {
      localSettingManager.get(spec as SettingSpec<Any>, key)
    } else {
      remoteSettingManager.readSettingValue(spec, key)
    }
  }

  private suspend fun setSuspend(
    spec: SettingSpec<*>,
    key: String,
    value: Any?,
  ): SuccessOrFailure {
    return if (spec.isSingleAppSetting()) {
      val localTag = SETTING_MANAGER_LOG_TAG
      if (Log.isLoggable(localTag, Log.INFO)) {
        for (chunk in "Setting local setting $key to $value".chunked(4064 - localTag.length)) {
          Log.i(localTag, chunk)
        }
      }
      // A null value makes the non-null cast throw; otherwise the local write reports SUCCESS once
      // set returns.
      localSettingManager.set(key, value as Any)
      SuccessOrFailure.SUCCESS
    } else {
      val remoteTag = SETTING_MANAGER_LOG_TAG
      if (Log.isLoggable(remoteTag, Log.INFO)) {
        for (chunk in "Setting remote setting $key to $value".chunked(4064 - remoteTag.length)) {
          Log.i(remoteTag, chunk)
        }
      }
      // Remote writes return whatever SuccessOrFailure the repository reports.
      remoteSettingManager.writeSetting(spec, key, value)
    }
  }
}
