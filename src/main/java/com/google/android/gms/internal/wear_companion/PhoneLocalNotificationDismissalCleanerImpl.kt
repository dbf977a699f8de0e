/*
 * Clears an app's synced dismissal list when that app is uninstalled from the phone. start
 * subscribes to app updates, and for each UNINSTALLED event it logs and launches a delete of
 * /bridge_mode/dismissal/<package>, the same path the dismissal syncer writes. stop disposes the
 * subscription, so start is expected to run before stop.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import appupdates.AppUpdatesSource
import com.google.android.libraries.wear.companion.phoneapps.PhoneAppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Disposable

class PhoneLocalNotificationDismissalCleanerImpl(
    private val notificationDebugLogger: NotificationDebugLogger,
    private val phoneAppsApi: AppUpdatesSource,
    private val dataClientWriter: DataClientWriter,
    mainCoroutineDispatcher: MainDispatcherHolder,
) : NotificationDismissalCleaner {

    /**
     * stop does not cancel this scope, so a delete that has already launched still finishes.
     */
    private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
    private var subscription: Disposable? = null

    override fun start() {
        subscription = phoneAppsApi.appUpdates.subscribe {
            if (it.type == PhoneAppState.UNINSTALLED) {
                val tag = PhoneDismissalCleanerTag.getTag()
                if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
                    // Long messages are split into chunks so each stays under 4064 characters with the tag.
                    "Cleaning up dismissal data items on app uninstall".chunked(4064 - tag.length).forEach { chunk ->
                        Log.d(tag, chunk)
                    }
                }

                // The delete is launched rather than awaited, so the subscriber callback returns
                // without waiting on the data layer.
                scope.launch { removeDismissalDataItem(it.packageName) }
                zzdfy.LISTENER_N10N_POSTED
            }
        }
    }

    override fun stop() {
        val tag = PhoneDismissalCleanerTag.getTag()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Unsubscribing to app updates".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }
        // If start never ran, subscription is still null and the safe call does nothing.
        subscription?.dispose()
    }

    private suspend fun removeDismissalDataItem(packageName: String) {
        // A failed delete is only logged and is not retried.
        val pathUri = DeleteRequestBuilder().exactPath("/bridge_mode/dismissal/$packageName")
        val result = dataClientWriter.delete(pathUri)
        if (!result.isSuccess()) {
            val tag = PhoneDismissalCleanerTag.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Unable to remove data item for package: $packageName".chunked(4064 - tag.length).forEach {
                    Log.e(tag, it)
                }
            }
        }
    }
}
