/*
 * Adapts the SettingsManager interface to a SettingManager for a single watch node. Each operation
 * checks whether the SettingSpec is watch-specific, in which case watchNodeId goes along with the
 * call, or shared, in which case it does not. Reads, writes and subscriptions all return the
 * SettingManager's observable or stream unchanged. A successful write to one location setting
 * additionally records an audit entry.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.SharedSetting
import com.google.android.libraries.wear.protogen.WatchSpecificSetting
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.SettingManager
import reactive.Observable
import reactive.StateFlow
import settings.SettingsManager

class WatchSettingsModelImpl constructor(
  private val watchNodeId: String,
  private val settingManager: SettingManager,
  private val auditRecording: AuditRecorder,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : SettingsManager {
  override fun <T> get(setting: SettingSpec<T>): Observable<SettingResult<T>> {
    val observable: Observable<SettingResult<T>>
    // Both branches assign observable, so every SettingSpec passed in ends up in one of these two
    // cases.
    when (setting) {
      is WatchSpecificSetting<*> -> {
        @Suppress("UNCHECKED_CAST") val cast = setting as WatchSpecificSetting<T>
        observable = settingManager.fetchWatchSpecific(cast, watchNodeId)
      }
      is SharedSetting<*> -> {
        @Suppress("UNCHECKED_CAST") val cast = setting as SharedSetting<T>
        observable = settingManager.fetchShared(cast)
      }
    }
    return observable
  }

  override fun <T> set(setting: SettingSpec<T>, value: T): Observable<SuccessOrFailure> {
    val observable: Observable<SuccessOrFailure>
    when (setting) {
      is WatchSpecificSetting<*> -> {
        @Suppress("UNCHECKED_CAST") val cast = setting as WatchSpecificSetting<T>
        observable = settingManager.setWatchSpecific(cast, watchNodeId, value)
        // Only the setting whose featureName is "location" and name "fused_location" is audited;
        // any other watch-specific write just returns the observable.
        if (setting.featureName == "location" && setting.name == "fused_location") {
          // Adds a subscriber to the same observable handed back to the caller; a failed result
          // records nothing.
          observable.subscribe { successOrFailure ->
            if (successOrFailure.isSuccess()) {
              // The audit call runs in a new coroutine on the main dispatcher, so set can return
              // before the entry is recorded.
              CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                // Example: value true records ADDED, false records REMOVED, and a non-Boolean
                // value gives null, so updateSetting is skipped.
                val action =
                  (value as? Boolean)?.let { if (it) zzbv.ADDED else zzbv.REMOVED }
                if (action != null) auditRecording.updateSetting(watchNodeId, cast, action, null)
              }
            }
          }
        }
      }
      is SharedSetting<*> -> {
        @Suppress("UNCHECKED_CAST") val cast = setting as SharedSetting<T>
        observable = settingManager.setShared(cast, value)
      }
    }
    return observable
  }

  override fun <T> subscribeTo(setting: SettingSpec<T>): StateFlow<SettingResult<T>> {
    val subscribe: StateFlow<SettingResult<T>>
    when (setting) {
      is WatchSpecificSetting<*> -> {
        @Suppress("UNCHECKED_CAST") val cast = setting as WatchSpecificSetting<T>
        // Unlike get, which uses the fetch calls, this path uses the observe calls and returns a
        // StateFlow.
        subscribe = settingManager.observeWatchSpecific(cast, watchNodeId)
      }
      is SharedSetting<*> -> {
        @Suppress("UNCHECKED_CAST") val cast = setting as SharedSetting<T>
        subscribe = settingManager.observeShared(cast)
      }
    }
    return subscribe
  }

  override fun <T> unsubscribeFrom(valueStream: StateFlow<SettingResult<T>>) {
    // Passes the stream to settingManager.release; subscribeTo is where this class obtains such
    // streams.
    settingManager.release(valueStream)
  }
}
