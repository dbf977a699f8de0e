/*
 * Waits the configured shutdown delay without blocking a thread, then has the manager start
 * observing paired watches.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.delay

internal suspend fun shutdownStartCoroutine(notificationServiceShutdownManager: NotificationServiceShutdownManager) {
    delay(ShutdownDelayProvider.shutdownDelayMillis())
    notificationServiceShutdownManager.observePairedWatches()
}
