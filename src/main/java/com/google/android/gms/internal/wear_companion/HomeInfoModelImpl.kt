/*
 * Keeps one peer's screen info as a stream, fed from that peer's settings/home_info data item.
 * Construction injects the three lateinit dependencies, registers this object as a data listener
 * for that path, and launches a one-time read on the main dispatcher. Both that read and a
 * changed-item event go through updateHomeInfo. It decodes the item into a ScreenInfo, stores it
 * in streamSource, and then unregisters the listener. Consumers observe the value through
 * homeInfoFlow, whose store starts as null.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import screen.ScreenInfo
import screen.ScreenSize

class HomeInfoModelImpl(private val peerId: String) : DataEventListener() {

    /**
     * These three are set by the injected ValueSink in init, and any use before that throws
     * UninitializedPropertyAccessException, so injection must come first in init.
     */
    lateinit var dataClientReader: DataClientReader
    lateinit var registerableDataClient: RegisterableDataClient
    lateinit var mainCoroutineDispatcher: MainDispatcherHolder

    /**
     * Holds null until the first item is decoded.
     */
    private val streamSource = StateStore<ScreenInfo?>(null)
    val homeInfoFlow
        get() = streamSource.toSingle()

    init {
        ServiceRegistry.ensureInitialized()
        // Looks up the member injector keyed by this class; a missing entry yields null and fails
        // requireNotNull with "Invalid type".
        val provider =
            ServiceRegistry.injectorHolder.getMap()[HomeInfoModelImpl::class.java] as javax.inject.Provider<*>?
        val service = provider?.get() as ValueSink<HomeInfoModelImpl>?
        requireNotNull(service) { "Invalid type" }
        service.accept(this)

        if (Log.isLoggable(HOME_INFO_MODEL_TAG, Log.INFO)) {
            // The message is split into pieces of at most 4064 minus the tag length characters,
            // and this short message fits in one piece.
            for (msg in "Register path for home info data events".chunked(4064 - HOME_INFO_MODEL_TAG.length)) {
                Log.i(HOME_INFO_MODEL_TAG, msg)
            }
        }

        // The listener is registered before the read is launched, so a change that arrives while
        // the read is pending still reaches onDataChanged.
        registerableDataClient.addDataListener(peerId, "settings/home_info", this)

        CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            // The callback gets null when no item could be read; nothing is stored then and the
            // stream keeps its current value.
            dataClientReader.readDataItems(peerId, "settings/home_info").readWith { dataItem ->
                if (dataItem != null) {
                    updateHomeInfo(dataItem)
                }
            }
        }
    }

    override fun onDataChanged(dataEvent: DataEvent) {
        when (dataEvent.type) {
            DataEvent.TYPE_CHANGED -> {
                if (Log.isLoggable(HOME_INFO_MODEL_TAG, Log.INFO)) {
                    for (msg in "Data event received".chunked(4064 - HOME_INFO_MODEL_TAG.length)) {
                        Log.i(HOME_INFO_MODEL_TAG, msg)
                    }
                }
                updateHomeInfo(dataEvent.dataItem)
            }
            else -> {
                // Any event type other than a change, such as a deletion, is only logged and the
                // last stored screen info is kept.
                if (Log.isLoggable(HOME_INFO_MODEL_TAG, Log.ERROR)) {
                    for (msg in "DataItem ${dataEvent.dataItem.uri} deleted. This should never happen.".chunked(
                        4064 - HOME_INFO_MODEL_TAG.length
                    )) {
                        Log.e(HOME_INFO_MODEL_TAG, msg)
                    }
                }
            }
        }
    }

    /**
     * Updates the stream source value that contains the screen info.
     *
     * Also ensures that this listener is removed from the RegisterableDataClient.
     *
     * @param dataItem [DataItem] containing the relevant watch screen info.
     */
    private fun updateHomeInfo(dataItem: DataItem) {
        if (Log.isLoggable(HOME_INFO_MODEL_TAG, Log.INFO)) {
            for (msg in "Updating StreamSources related to screen info".chunked(4064 - HOME_INFO_MODEL_TAG.length)) {
                Log.i(HOME_INFO_MODEL_TAG, msg)
            }
        }
        val dataMap: DataMap = dataClientReader.toDataMap(dataItem)
        val builder = HomeInfoDataBuilder.builder()
        builder.setDataMap(dataMap)

        val homeInfo = builder.build()

        homeInfo.apply {
            // Copies streamId, first and second from the decoded data into a new ScreenInfo,
            // replacing the previous value on each call.
            streamSource.setValue(ScreenInfo(streamId, ScreenSize(first, second)))
        }

        // After the first decoded item the listener is dropped, so later changes to the item no
        // longer update this stream.
        registerableDataClient.removeDataListener(peerId, "settings/home_info", this)
    }
}
