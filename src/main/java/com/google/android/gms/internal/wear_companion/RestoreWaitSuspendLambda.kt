package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.filter

/**
 * Collects the restore progress of the current setup step, keeping the statuses that pass [isActive].
 */
internal suspend fun ExitSetupManager.awaitRestoreStatus() {
  // Suspends until the progress flow ends. Statuses that fail isActive never reach the collector.
  setupState.getCurrentStep().nextStep.progress.filter { it.isActive }.collect(RestoreProgressCollector)
}
