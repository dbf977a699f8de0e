/*
 * Starts the persistent service through the step's starter. Under the step's lock, it sets the
 * status to Succeeded on success or to Failed with UNKNOWN otherwise, and logs either outcome.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.china.ChinaPersistentServiceStep

internal suspend fun ChinaPersistentServiceStepImpl.startPersistentService() {
  val result = chinaPersistentServiceStarter.start()
  if (result.isSuccess()) {
    ChinaPersistentServiceLogger.logger.info(ServiceStartedMessage)
    synchronized(lock) {
      stateHolder.setValue(ChinaPersistentServiceStep.Status.Succeeded)
    }
  } else {
    ChinaPersistentServiceLogger.logger.error(ServiceStartFailedMessage)
    synchronized(lock) {
      stateHolder.setValue(
        ChinaPersistentServiceStep.Status.Failed(ChinaPersistentServiceStep.Error.UNKNOWN)
      )
    }
  }
}
