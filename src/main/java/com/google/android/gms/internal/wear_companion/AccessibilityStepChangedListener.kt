/*
 * Watches setup step changes and sets the setup state's battery-optimization flag to true once
 * TalkBack is detected, meaning both accessibility and touch exploration are on. onStepUpdate
 * returns early, in order, when setup has finished, when TALKBACK_MISTRIGGER is missing from the
 * feature types, when notification access is already granted, or when a listener is already
 * registered. If TalkBack is already on, it sets the flag at once. Otherwise it registers a
 * touch-exploration listener that sets the flag later, on the main dispatcher. The listener stays
 * registered until a null current step removes it.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import android.view.accessibility.AccessibilityManager
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AccessibilityStepChangedListener(
  private val setupStateInternal: SetupStateInternal,
  private val accessibilityManager: AccessibilityManager,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
) : SetupEventHandler {
  /**
   * Non-null while a listener is registered with accessibilityManager. This stops onStepUpdate
   * from adding a second one, and it is cleared when setup completes.
   */
  private var touchExplorationListener: AccessibilityManager.TouchExplorationStateChangeListener? =
    null

  /**
   * Called by [Setup Engine](com.google.android.libraries.wear.companion.setup.SetupEngine) each
   * time a new
   * [SetupStepChange](com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange)
   * is posted. This method will check if the user has talkback enabled on their phone and, if they
   * have, set the flag on the setup state.
   *
   * @param change The current step update indicating which step the user has completed
   */
  override fun onStepUpdate(change: SetupEngine.SetupStepChange) {
    // A null current step means setup is over. The listener is removed and the field reset, so a
    // later setup flow can register again.
    if (change.currentStep == null) {
      val tag = AccessibilityLog.TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        // Messages are split into chunks of 4064 minus the tag length. For example, a 10-character
        // tag gives chunks of at most 4054 characters.
        for (line in "Reset because setup completed".chunked(4064 - tag.length)) {
          Log.i(tag, line)
        }
      }
      touchExplorationListener?.let(accessibilityManager::removeTouchExplorationStateChangeListener)
      touchExplorationListener = null
      return
    }
    if (AssistantCapability.TALKBACK_MISTRIGGER !in
        setupStateInternal.getFeatureTypes()
    ) {
      val tag = AccessibilityLog.TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        for (line in "Skipped due to capability not supported".chunked(4064 - tag.length)) {
          Log.i(tag, line)
        }
      }
      return
    }
    if (setupStateInternal.isNotificationAccessGranted()) {
      val tag = AccessibilityLog.TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        for (line in "Skipped due to flag already set".chunked(4064 - tag.length)) {
          Log.i(tag, line)
        }
      }
      return
    }
    if (touchExplorationListener != null) {
      val tag = AccessibilityLog.TAG
      if (Log.isLoggable(tag, Log.INFO)) {
        for (line in "Skipped due to active listener".chunked(4064 - tag.length)) {
          Log.i(tag, line)
        }
      }
      return
    }
    // Touch exploration alone is not enough; the accessibility manager must also report itself
    // enabled.
    val isTalkBackSettingsEnabled =
      accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
    val tag = AccessibilityLog.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (line in "isTalkBackSettingsEnabled: $isTalkBackSettingsEnabled".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    if (isTalkBackSettingsEnabled) {
      setupStateInternal.setBatteryOptimizationDisabled(true)
      return
    }
    // Listen for talkback settings changes
    touchExplorationListener =
      AccessibilityManager.TouchExplorationStateChangeListener(::onTalkbackSettingsChanged).also {
        accessibilityManager.addTouchExplorationStateChangeListener(it)
      }
  }

  /**
   * Invoked on every touch-exploration change. A false value only logs, so turning TalkBack off
   * never clears a flag already set.
   */
  private fun onTalkbackSettingsChanged(isTalkbackSettingsEnabled: Boolean) {
    val tag = AccessibilityLog.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (line in "Talkback settings updated to $isTalkbackSettingsEnabled".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    // Launching within a scope to modify the setupStateInternal on the main dispatcher.
    CoroutineScope(mainCoroutineDispatcher.getDispatcher()).launch {
      if (isTalkbackSettingsEnabled) {
        setupStateInternal.setBatteryOptimizationDisabled(true)
      }
    }
  }

  /**
   * Returns true for any set of steps, including an empty one.
   */
  override fun hasCompleted(setupSteps: Set<StepType>): Boolean {
    // This listener applies to every setup flow.
    val tag = AccessibilityLog.TAG
    if (Log.isLoggable(tag, Log.INFO)) {
      for (line in "doesListenerApplyToThisSetupFlow: true".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    return true
  }
}
