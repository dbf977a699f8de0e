package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItem
import kotlin.jvm.internal.Ref

// Stores the current watch face parsed from the data item, or null when there is no item.
internal class CurrentWatchFaceCollector(
    private val elementRef: Ref.ObjectRef<ActiveWatchFaceInfo?>,
    private val communicator: WatchFaceRepository,
) {
    suspend fun collect(dataItem: DataItem?) {
        // A null item overwrites any earlier value with null rather than keeping it.
        elementRef.element =
            dataItem?.let {
                communicator.parseCurrentWatchFace(it)
            }
    }
}
