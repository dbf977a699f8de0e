/*
 * Resumption step that is never available and refuses to start. onStepStarted reads
 * setupStateInternal.isRestoreDone and then always throws IllegalStateException, while stopping
 * just clears statusJob.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import app.setup.SetupLog
import app.setup.SetupNavigator
import steps.ResumptionBaseStep

internal class ResumptionInitStep
internal constructor(
  private val setupStateInternal: SetupState,
  private val mainDispatcher: CoroutineDispatcher,
  private val watchApiInternal: WatchApiInternal,
  private val featureFlags: SessionComponent,
  private val payController: GooglePayController,
) : ResumptionBaseStep() {
  private var statusJob: Job? = null

  override fun isAvailable(): Boolean = false

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    setupStateInternal.isRestoreDone
    throw IllegalStateException("Step misplaced for non-resumed flow")
  }

  override fun onStepStopped() {
    statusJob = null
  }

  // Polling interval of 20 seconds and a 10-second timeout, visible within the module through the
  // internal companion.
  internal companion object {
    val CHECK_INTERVAL = (20).seconds
    val TIMEOUT = (10).seconds
    private val logger: TaggedLogger = SetupLog.getLogger().withPrefix("[ResumptionInitStep]")
  }
}
