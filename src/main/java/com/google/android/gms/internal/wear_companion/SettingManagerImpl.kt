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
import valuestream.SingleValue
import valuestream.ValueStream

/**
 * SettingManager implementation that supports both local and remotely synced settings.
 */
class SettingManagerImpl(
  private val coroutineDispatcher: DispatcherHolder,
  private val hostApp: App,
  private val localSettingManager: LocalSettingManager,
  private val remoteSettingManager: SettingRepository,
) : SettingManager {

  override fun fetchShared(setting: SharedSetting): SingleValue<*> =
    getInternal(setting, setting.path)

  /**
   * The node id is appended to the path, e.g. path "a/b" and node "n1" give key "a/b/n1".
   */
  override fun fetchWatchSpecific(
    setting: WatchSpecificSetting,
    watchNodeId: String,
  ): SingleValue<*> = getInternal(setting, "${setting.path}/$watchNodeId")

  override fun setShared(setting: SharedSetting, value: Any?): SingleValue<*> =
    setInternal(setting, setting.path, value)

  override fun setWatchSpecific(
    setting: WatchSpecificSetting,
    watchNodeId: String,
    value: Any?,
  ): SingleValue<*> = setInternal(setting, "${setting.path}/$watchNodeId", value)

  override fun observeShared(setting: SharedSetting): ValueStream<*> =
    observeSetting(setting, setting.path)

  override fun observeWatchSpecific(
    setting: WatchSpecificSetting,
    watchNodeId: String,
  ): ValueStream<*> = observeSetting(setting, "${setting.path}/$watchNodeId")

  /**
   * The stream is released from both managers because the caller does not say which one created
   * it.
   */
  override fun release(valueStream: ValueStream<*>) {
    localSettingManager.unsubscribe(valueStream)
    remoteSettingManager.stopObserving(valueStream)
  }

  private fun getInternal(spec: SettingSpec, key: String): SingleValue<*> {
    // Throws IllegalStateException before any work starts if the host app is not a reader.
    if (hostApp !in spec.readers) {
      error("Illegal setting fetch: app=$hostApp is not reader for setting=$spec")
    }

    // Returns at once with an empty result that the launched coroutine fills in later.
    val result = StateStore<SettingResult>(null)
    CoroutineScope(coroutineDispatcher.getDispatcher()).launch {
      result.value = readSetting(spec, key)
    }
    return result.toSingle()
  }

  private fun setInternal(spec: SettingSpec, key: String, value: Any?): SingleValue<*> {
    val setTag = SETTING_MANAGER_LOG_TAG
    if (Log.isLoggable(setTag, Log.INFO)) {
      // Messages are split so that each line fits into logcat's entry size limit.
      for (chunk in "Setting $key to $value".chunked(4064 - setTag.length)) {
        Log.i(setTag, chunk)
      }
    }
    // Throws IllegalStateException if the host app is not a writer; the attempt has already been
    // logged above.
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
      val setResult = setSuspend(spec, key, value)
      val resultTag = SETTING_MANAGER_LOG_TAG
      if (Log.isLoggable(resultTag, Log.INFO)) {
        for (chunk in "Returning job result for setting $key to $value".chunked(4064 - resultTag.length)) {
          Log.i(resultTag, chunk)
        }
      }
      result.value = setResult
    }

    return result.toSingle()
  }

  private fun observeSetting(spec: SettingSpec, key: String): ValueStream<*> {
    // A setting with exactly one reader that is also its only writer lives in local storage; all
    // others go through the remote repository.
    return if (spec.isSingleAppSetting()) {
      localSettingManager.subscribeTo(spec, key)
    } else {
      remoteSettingManager.observeSetting(spec, key)
    }
  }

  private suspend fun readSetting(spec: SettingSpec, key: String): SettingResult {
    return if (spec.isSingleAppSetting()) {
      localSettingManager.get(spec, key)
    } else {
      remoteSettingManager.readSettingValue(spec, key)
    }
  }

  private suspend fun setSuspend(
    spec: SettingSpec,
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
      // The local path reports SUCCESS whenever set returns without throwing.
      localSettingManager.set(key, value)
      SuccessOrFailure.SUCCESS
    } else {
      val remoteTag = SETTING_MANAGER_LOG_TAG
      if (Log.isLoggable(remoteTag, Log.INFO)) {
        for (chunk in "Setting remote setting $key to $value".chunked(4064 - remoteTag.length)) {
          Log.i(remoteTag, chunk)
        }
      }
      remoteSettingManager.writeSetting(spec, key, value)
    }
  }
}
