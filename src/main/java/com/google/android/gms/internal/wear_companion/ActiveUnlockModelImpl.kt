/*
 * Publishes whether Active Unlock is supported for one companion device, plus the tile summary
 * text, as two StateFlows backed by BehaviorSubjectState holders. Both holders take
 * refreshActiveUnlockSettings as their first callback. That method asks the SettingsClient for the
 * tile state on the main dispatcher and writes both holders from the success or the failure
 * listener. The init block passes this instance to a sink looked up in ServiceRegistry. The
 * lateinit context, dispatcher and settingsClient must all be set before the title or a refresh is
 * requested.
 */
package com.google.android.gms.internal.wear_companion

import activeunlock.ActiveUnlockModel
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.activeunlock.DeviceIdentifier
import com.google.android.gms.activeunlock.SettingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.StateFlow
import resources.R

class ActiveUnlockModelImpl(
  private val deviceAddress: String?,
) : ActiveUnlockModel {

  /**
   * Set before a request starts and cleared in both listeners, so calls made while a request is
   * pending start nothing.
   */
  private var isRefreshing = false

  /**
   * Both holders use refreshActiveUnlockSettings as their first callback, so either flow can start
   * the one shared query.
   */
  private val activeUnlockSupportedState =
    BehaviorSubjectState<Boolean>(
      { refreshActiveUnlockSettings() },
      {},
      null,
    )
  private val activeUnlockSummaryState =
    BehaviorSubjectState<String>(
      { refreshActiveUnlockSettings() },
      {},
      null,
    )

  lateinit var context: Context

  lateinit var mainCoroutineDispatcher: MainDispatcherHolder

  lateinit var settingsClient: SettingsClient

  /**
   * Looks up the provider keyed by this class; if the registry has no entry, requireNotNull throws
   * IllegalArgumentException("Invalid type").
   */
  init {
    ServiceRegistry.ensureInitialized()
    @Suppress("UNCHECKED_CAST")
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[ActiveUnlockModelImpl::class.java] as javax.inject.Provider<*>?)
        ?.get() as ValueSink<ActiveUnlockModelImpl>?
    requireNotNull(injector) { "Invalid type" }
    injector.accept(this)
  }

  private val activeUnlockSupportedFlow: StateFlow<Boolean?> = activeUnlockSupportedState.asStream()

  private val activeUnlockTileSummaryFlow: StateFlow<String?> = activeUnlockSummaryState.asStream()

  /**
   * deviceAddress may be null, in which case the extra is put with a null value.
   */
  override fun createActiveUnlockSettingsIntent(): Intent =
    Intent("com.google.android.gms.trustagent.activeunlock.primary.ui.activity.ActiveUnlockSettingsActivity.START")
      .putExtra("EXTRA_COMPANION_DEVICE_BT_ADDRESS", deviceAddress)

  override fun getActiveUnlockTileSummary(): StateFlow<String?> = activeUnlockTileSummaryFlow

  override fun getActiveUnlockTileTitle(): String = context.getString(R.string.active_unlock_tile_title)

  override fun isActiveUnlockSupported(): StateFlow<Boolean?> = activeUnlockSupportedFlow

  fun refreshActiveUnlockSettings() {
    // With no device address nothing is queried, so both flows keep whatever they last held.
    if (deviceAddress != null && !isRefreshing) {
      isRefreshing = true
      val identifier = DeviceIdentifier(deviceAddress)
      // A new scope is created on each call; the Task listeners below do the state updates, not
      // the coroutine itself.
      CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
        settingsClient.getSettingsTileState(identifier)
          .addOnSuccessListener { state ->
            activeUnlockSupportedState.setValue(state.shouldShowActiveUnlockTile)
            // A missing summary is published as an empty string, so the flow never receives null
            // from here.
            activeUnlockSummaryState.setValue(state.summary ?: "")
            isRefreshing = false
          }
          .addOnFailureListener { exception ->
            val tag = ActiveUnlockLogTag.tag()
            if (Log.isLoggable(tag, Log.ERROR)) {
              "Unable to access the SettingsClient".chunked(4064 - tag.length).forEach {
                Log.e(tag, it, exception)
              }
            }
            // On failure, observers get false and an empty summary instead of keeping stale
            // values.
            activeUnlockSupportedState.setValue(false)
            activeUnlockSummaryState.setValue("")
            isRefreshing = false
          }
      }
    }
  }
}
