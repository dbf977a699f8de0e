/*
 * Watches the list of paired watches and, once it is reported empty, tries to unbind the companion
 * notification listener service. It then stops nine of the components it was built with, in a
 * fixed order. start launches this observation once, on a scope using the main dispatcher, and
 * later calls only log.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ServiceShutdownManager(
    private val watchApi: WatchApi,
    private val dataItemDeletionHandler: DataItemDeletionHandler,
    private val notificationActionHandler: NotificationActionHandler,
    private val communicator: NotificationLookup,
    private val mutedAppsModel: MutedAppsModel,
    private val dynamicRingerController: DumpableService,
    private val screenLockNotificationSilencingModel: Dumpable,
    private val silentNotificationFilterModel: SilentNotificationFilterModel,
    private val bridgeModeModel: BridgeModeModel,
    private val watchLocalNotificationDismissalSyncer: WatchLocalNotificationDismissalSyncer,
    private val phoneLocalNotificationDismissalCleaner: NotificationDismissalCleaner,
    mainCoroutineDispatcher: MainDispatcherHolder,
) {
    private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    /**
     * Guards start against registering a second subscription. It is read and set only in start.
     */
    private var shutdownStarted = false

    fun start() {
        if (!shutdownStarted) {
            val tag = NotificationLog.tag
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "Starting service shutdown manager".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
            }
            // observePairedWatches does not suspend, so this coroutine only registers the
            // subscription. The callback runs later, on each update.
            scope.launch { observePairedWatches() }
            shutdownStarted = true
        } else {
            val tag = NotificationLog.tag
            if (Log.isLoggable(tag, Log.DEBUG)) {
                "Not starting service shutdown manager. Already running"
                    .chunked(4064 - tag.length)
                    .forEach { Log.d(tag, it) }
            }
        }
    }

    // Shuts the notification listener down once no watch is paired anymore.
    private fun observePairedWatches() {
        // A null update or a failed result is not treated as empty, so only an explicit empty list
        // triggers teardown. Each later empty update runs teardown again.
        watchApi.pairedWatches.subscribe { pairedWatches ->
            if (pairedWatches?.getOrNull()?.isEmpty() == true) {
                teardown()
            }
        }
    }

    private fun teardown() {
        val tag = NotificationLog.tag
        if (Log.isLoggable(tag, Log.DEBUG)) {
            "No watch paired, shutting down notification listener"
                .chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }
        // A missing service instance and unbindListener returning false both map to FAILURE, which
        // is only logged. The stops below run either way.
        val service = CompanionNotificationListenerService.instance
        if (!(if (service != null && service.unbindListener()) SuccessOrFailure.SUCCESS else SuccessOrFailure.FAILURE).isSuccess()) {
            val errorTag = NotificationLog.tag
            if (Log.isLoggable(errorTag, Log.ERROR)) {
                "Failed to unbind notification listener"
                    .chunked(4064 - errorTag.length)
                    .forEach { Log.e(errorTag, it) }
            }
        }
        // screenLockNotificationSilencingModel is typed as Dumpable and is stopped through onStop.
        // communicator is never stopped here.
        dataItemDeletionHandler.stop()
        notificationActionHandler.stop()
        mutedAppsModel.stop()
        dynamicRingerController.stop()
        screenLockNotificationSilencingModel.onStop()
        silentNotificationFilterModel.stop()
        bridgeModeModel.stop()
        watchLocalNotificationDismissalSyncer.stop()
        phoneLocalNotificationDismissalCleaner.stop()
    }
}
