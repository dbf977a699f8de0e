/*
 * Handles each licenses data item received for the peer. A present item goes straight to the
 * model, while a missing one starts a request to the watch. In that case it registers a
 * DataEventListener on the license path and sends a request message. If the send fails, or
 * licensesHolder is still empty after the configured timeout, it falls back to
 * model.sendOpenSourceLicenseAsync.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.delay

internal class LicensesDataItemFetchLambda(
    private val model: LicensesModelImpl,
    private val licensesHolder: StateStore
) : suspend (DataItem?) -> Unit {
    override suspend fun invoke(dataItem: DataItem?) {
        if (dataItem != null) {
            val tag = LicensesConfig.getLogTag()
            // The level checked depends on LogLevelConfig, but the message is written with Log.d
            // either way.
            if (if (LogLevelConfig.useDebugLevel()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                // Split so each line fits the logcat entry size limit
                for (chunk in "Licenses data item already present".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            model.onLicensesFetched(dataItem, licensesHolder)
        } else {
            val tag = LicensesConfig.getLogTag()
            if (if (LogLevelConfig.useDebugLevel()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                for (chunk in "Data item not found, requesting licenses from watch ".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            // The listener is registered before the request is sent, so it is already in place
            // when the reply arrives.
            var listener: DataEventListener = DataEventListener(model, licensesHolder)
            model.listenerRegistry.register(model.peerId, "/license/open_source_licence", listener)
            val status = model.messageClient.sendMessage(model.peerId, "/license/request/open_source_license").await()
            // A failed send and an empty holder after the wait both end in the same fallback,
            // which also gets the listener.
            if (!status.isSuccess()) {
                model.sendOpenSourceLicenseAsync(listener, licensesHolder)
            } else {
                // Give the watch time to answer before checking for the licenses
                delay(LicensesConfig.getTimeout())
                // The listener above shares licensesHolder, so the holder is read while holding
                // its own lock.
                val licenses = synchronized(licensesHolder) {
                    licensesHolder.value
                }
                if (licenses == null) {
                    model.sendOpenSourceLicenseAsync(listener, licensesHolder)
                }
            }
        }
    }
}
