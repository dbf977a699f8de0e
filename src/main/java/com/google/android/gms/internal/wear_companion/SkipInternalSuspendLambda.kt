package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.restore.RestoreSetupStep.Status

/*
 * Skips the step by syncing the unsupported restore status.
 */
internal suspend fun WatchRestoreSetupStep.skipInternalSuspend() =
  syncRestoreStatus(Status.Unsupported)
