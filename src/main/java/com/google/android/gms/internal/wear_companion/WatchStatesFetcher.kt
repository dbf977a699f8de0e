package com.google.android.gms.internal.wear_companion

/** Fetches a list of dumpsys strings describing the state of the connected watches. */
internal suspend fun WatchStatesFetcher(
    controller: DynamicRingerControllerImpl
): List<String> {
    return buildList {
        // Adds one line per status item; with no items the list is empty.
        controller.dataClientReader.fetchAll("dynamic_ringer/status").forEach { item ->
            ShouldRingLineAdder(item, output = this)
        }
    }
}
