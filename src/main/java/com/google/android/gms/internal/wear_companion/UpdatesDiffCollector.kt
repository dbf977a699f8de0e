/*
 * Compares each incoming list of recent apps with the map held in the shared reference and emits
 * the differences downstream. The reference must be set before the first list arrives. After each
 * list, it is replaced with that list's map for the next comparison.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class UpdatesDiffCollector(
    private val itemsRef: Ref.ObjectRef<Map<AppKey, RecentlyNotifiedApp>?>,
    private val downstream: FlowCollector<AppStateChange>
) : FlowCollector<List<RecentlyNotifiedApp>> {
    override suspend fun emit(value: List<RecentlyNotifiedApp>) {
        diffAndEmit(value)
    }

    // Emits an update for each new or changed app, then a removal for each app that is gone.
    suspend fun diffAndEmit(items: List<RecentlyNotifiedApp>) {
        val newItemsMap = items.associateBy { it.appKey }
        items.forEach {
            // For example, previous {A, B} and new [A changed, C] emit Updated(A), Updated(C),
            // then Removed(B).
            if (previousItems()[it.appKey] != it) {
                downstream.emit(UpdatedRecentApp(it))
            }
        }
        previousItems().keys.forEach { previousItem ->
            if (!newItemsMap.containsKey(previousItem)) {
                downstream.emit(RemovedRecentApp(previousItem))
            }
        }
        // This is replaced only after all emits succeed, so if downstream throws midway the old
        // map remains.
        itemsRef.element = newItemsMap
    }

    private fun previousItems(): Map<AppKey, RecentlyNotifiedApp> =
        itemsRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property previousItems has not been initialized")
}
