/*
 * Turns the companion notification listener service component on or off through the package
 * manager, and exposes whether it is on as a state flow. A toggle launches one background job that
 * writes the new state and polls once a second, for up to three seconds, until the setting reads
 * as requested. The job then refreshes the flow and posts success or failure to the returned
 * single. A second toggle made while the first job is still active fails at once and leaves the
 * component alone.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.settings.notifications.NotificationListenerModel
import com.google.android.gms.internal.wear_companion.FlowConversions.toStateFlowable
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class NotificationListenerModelImpl(
  context: Context,
  mainCoroutineDispatcher: MainDispatcherHolder,
  ioCoroutineDispatcher: IoDispatcherHolder,
) : NotificationListenerModel {

  private val scope = CoroutineScope(ioCoroutineDispatcher.dispatcher)
  private val componentName = ComponentName(
    context,
    "com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService",
  )
  private val packageManager = context.packageManager
  private var toggleJob: Job? = null
  /**
   * The value is read from the package manager at construction, so the flow is right before any
   * toggle. After that it changes only through refreshEnabled.
   */
  private val enabledMutable: MutableStateFlow<Boolean> =
    MutableStateFlow(readEnabledSetting())
  override val enabled: reactive.StateFlow<Boolean> = enabledMutable.toStateFlowable(mainCoroutineDispatcher.dispatcher)

  /**
   * The default state counts as enabled, the same as an explicit enable. Disabled and every other
   * state read as false.
   */
  private fun readEnabledSetting(): Boolean =
    when (packageManager.getComponentEnabledSetting(componentName)) {
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
      PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> true
      else -> false
    }

  override fun toggleNotificationListener(enable: Boolean): reactive.Observable<SuccessOrFailure?> =
    StateStore<SuccessOrFailure>(null).also { result ->
      if (toggleJob?.isActive == true) {
        // Overlapping toggles are rejected, not queued, so two jobs never write the component at
        // once.
        result.setValue(SuccessOrFailure.FAILURE)
      } else {
        toggleJob = scope.launch {
          val state = if (enable) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
          } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
          }
          packageManager.setComponentEnabledSetting(
            componentName,
            state,
            PackageManager.DONT_KILL_APP,
          )
          if (enable) {
            // The timeout returns null instead of throwing, so a component that never reaches the
            // requested state still falls through to the final check. For example, a setting that
            // stays off is read at about 0, 1 and 2 seconds before the limit ends the loop.
            withTimeoutOrNull(longDuration) {
              while (!readEnabledSetting()) {
                delay(shortDuration)
              }
            }
          } else {
            withTimeoutOrNull(longDuration) {
              while (readEnabledSetting()) {
                delay(shortDuration)
              }
            }
          }
          // The flow is updated whether the wait succeeded or timed out, so observers see the real
          // state even on failure.
          refreshEnabled()
          // The result comes from a fresh read, not from whether the wait timed out.
          if (readEnabledSetting() == enable) {
            result.setValue(SuccessOrFailure.SUCCESS)
          } else {
            result.setValue(SuccessOrFailure.FAILURE)
          }
        }
      }
    }.toSingle()

  /**
   * The toggle job calls this from the IO dispatcher. It rereads the setting and publishes it.
   */
  fun refreshEnabled() {
    val enabled = readEnabledSetting()
    enabledMutable.value = enabled
  }

  companion object {
    internal val tag: String = LogFlags.truncateTag("NotificationListenerModel").also { TagValidator.validateTag(it) }
    private val shortDuration = 1.seconds
    private val longDuration = 3.seconds
  }
}
