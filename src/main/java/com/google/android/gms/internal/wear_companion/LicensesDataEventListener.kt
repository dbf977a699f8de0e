/*
 * Reacts to licenses data item changes from the watch. Deletions are only logged. Other events
 * notify the model and pass a frozen copy of the item to a coroutine in the model's scope, which
 * reads its licenses into the callback store.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.launch

internal class LicensesDataEventListener(
    private val model: LicensesModelImpl,
    private val callback: StateStore,
) : DataEventListener() {
    override fun onDataChanged(dataEvent: DataEvent) {
        if (dataEvent.type == DataEvent.TYPE_DELETED) {
            LicensesConfig.tag.let { tag ->
                if (Log.isLoggable(tag, Log.ERROR)) {
                    "Received data item delete from watch.".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
                }
            }
            return
        }

        LicensesConfig.tag.let { tag ->
            if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                "Received licenses data item from the watch"
                    .chunked(4064 - tag.length)
                    .forEach { Log.d(tag, it) }
            }
        }
        model.sendOpenSourceLicenseFor(this)
        // Freezing takes a copy that stays valid after onDataChanged returns, because the read
        // runs later on the launched coroutine.
        val item: DataItem = dataEvent.dataItem.freeze()

        model.scope.launch {
            model.readDataItemLicenseFor(item, callback)
        }
    }
}
