package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import setup.PreSyncStep
import app.setup.SetupStep

/**
 * Listens to setup step changes and resumes data item sync once setup moves forward from a
 * [PreSyncStep]. The sync is skipped when terms are not accepted or the phone is switching.
 *
 * @param setupStateInternal current SetupState
 * @param mainCoroutineDispatcher Main coroutine dispatcher.
 * @param connectionManager connection manager
 */
class ResumeDataItemSyncController(
  internal val setupStateInternal: SetupState,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  internal val connectionManager: ConnectionManager,
) : SetupEventHandler {

  // Used to track the last step encountered.
  private var previousStep: SetupStep? = null

  // Indicates whether syncing has started.
  private val hasSyncingStarted = AtomicBoolean(false)

  /**
   * A null current step is the only path that clears the started flag and the remembered step,
   * letting a later flow sync again.
   */
  override fun onStepUpdate(change: SetupEngine.SetupStepChange) {
    if (change.currentStep == null) {
      // Without a current step, clear the state so that a later setup flow can sync again.
      phoneSwitchingLogger.logEvent {
        SetupEventCode.RESUME_DATA_ITEM_SYNC_DEFAULT_SETUP_RESET.toString()
      }
      hasSyncingStarted.set(false)
      previousStep = null
      return
    }

    // Once the flag is set, every step change is ignored until the next reset.
    if (hasSyncingStarted.get()) {
      return
    }

    if (!setupStateInternal.isTermsAccepted) {
      phoneSwitchingLogger.logEvent {
        SetupEventCode.RESUME_DATA_ITEM_SYNC_DELAY_NOT_ENABLED.toString()
      }
      // Setting the flag stops later steps in this flow from triggering a sync, even if terms are
      // accepted afterwards.
      hasSyncingStarted.set(true)
      return
    }

    if (setupStateInternal.isPhoneSwitching()) {
      phoneSwitchingLogger.logEvent {
        SetupEventCode.RESUME_DATA_ITEM_SYNC_DETECTED_XFER_MIGRATION.toString()
      }
      hasSyncingStarted.set(true)
      return
    }

    phoneSwitchingLogger.log {
      SetupEventCode.RESUME_DATA_ITEM_SYNC_STEP_CHANGED.sendStepChange(change)
    }

    // Start syncing once setup moves forward from a [PreSyncStep].
    if (
      change.transitionHint == SetupEngine.TransitionHint.FORWARD &&
        previousStep is PreSyncStep
    ) {
      phoneSwitchingLogger.logEvent {
        SetupEventCode.RESUME_DATA_ITEM_SYNC_ACCOUNT_STEP_DONE.toString()
      }
      // getAndSet lets only one caller launch the sync, even if updates arrive concurrently.
      val alreadyStarted = hasSyncingStarted.getAndSet(true)
      if (!alreadyStarted) {
        phoneSwitchingLogger.logEvent {
          SetupEventCode.RESUME_DATA_ITEM_SYNC_FLOW_EXECUTION_STARTED.toString()
        }
        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
          resumeDataItemSyncIfNeeded()
        }
      }
    }

    // This is updated after the check, so the next change compares against the step being left.
    // Early returns leave it unchanged.
    previousStep = change.currentStep
  }

  /**
   * This always reports completion.
   */
  override fun hasCompleted(setupSteps: Set<StepType>): Boolean {
    phoneSwitchingLogger.logEvent { SetupEventCode.RESUME_DATA_ITEM_SYNC_SETUP_FLOW_LISTENER.toString() }
    return true
  }
}
