/*
 * Handles one data event for an on/off-body metrics request. An event whose URI has no path is
 * logged and reported as a processing failure. Any other event is frozen and parsed on the model's
 * coroutine scope for the captured start/end range, then emitted as a failure or a success. Both
 * branches unregister the listener, so it answers only one event.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel
import kotlinx.coroutines.launch

internal class OnOffBodyMetricsListener(
    private val model: DeviceUsageMetricsModelImpl,
    private val startTime: Long,
    private val endTime: Long,
) : DataEventListener() {

    override fun onDataChanged(dataEvent: DataEvent) {
        if (dataEvent.dataItem.uri.path == null) {
            DeviceUsageMetricsModelImpl.ON_OFF_BODY_TAGS.apply {
                if (Log.isLoggable(this[0], Log.WARN)) {

                    // Each chunk is 4064 minus the prefix, one space and the tag, so a tag of 10
                    // and a prefix of 20 give chunks of 4033 characters.
                    val msg = "Null path for dataEvent: $dataEvent"
                    // Split the message into chunks that fit a single log line.
                    msg
                        .chunked(
                            4064 - this[1].length -
                                1 - this[0].length
                        )
                        .forEach {
                            Log.w(this[0], "${this[1]} ${it}")
                        }
                }
            }

            // Returning here skips parsing, so a path-less event never reaches parseOnBodyData.
            model.emitOnOffBodyFailure(
                DeviceUsageMetricsModel.FailureReason.PROCESSING_FAILED)
            model.unregisterOnOffBodyListener(this)
            return
        }

        // The frozen copy lets the launched coroutine read the item after onDataChanged has
        // returned.
        val dataItem = dataEvent.dataItem.freeze()
        model.coroutineScope.launch {
            val usageData = model.parseOnBodyData(dataItem, startTime, endTime)
            // Null means parsing failed, while an empty result is still a success and is only
            // logged at info level.
            if (usageData == null) {
                model.emitOnOffBodyFailure(
                    DeviceUsageMetricsModel.FailureReason.PROCESSING_FAILED)
            } else if (usageData.isEmpty()) {
                DeviceUsageMetricsModelImpl.ON_OFF_BODY_TAGS.apply {
                    if (Log.isLoggable(this[0], Log.INFO)) {

                        val msg = "Data is empty for specified dates"
                        // Split the message into chunks that fit a single log line.
                        msg
                            .chunked(
                                4064 - this[1].length -
                                    1 - this[0].length
                            )
                            .forEach {
                                Log.i(this[0], "${this[1]} ${it}")
                            }
                    }
                }

                model.emitOnOffBodySuccess(usageData)
            } else {
                model.emitOnOffBodySuccess(usageData)
            }
        }
        // This runs right after the launch, so the listener is removed before parsing finishes.
        model.unregisterOnOffBodyListener(this)
    }
}
