/*
 * Fetches a licenses data item for one peer. It first looks for a copy already stored through
 * dataClientReader. If none exists, it starts listening for the item, sends a license request
 * message to the watch and, when the parsed reply reports success, waits up to a timeout for the
 * item to arrive. The three lateinit clients are filled by the injector during init, so they are
 * set before fetchDataItem runs. A missing reply, a parse error, a negative result, a timeout and
 * a null item all end in a failure carrying Unit.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import result.Result2

internal class LicenseDataItemFetcherImpl(
    private val peerId: String,
) : LicenseDataItemFetcher {
    init {
        // Fills the lateinit dependencies below through the injector registered for this class.
        ServiceRegistry.ensureInitialized()
        // If no provider is registered for this class, the lookup yields null and construction
        // throws IllegalArgumentException instead of leaving the clients unset.
        @Suppress("UNCHECKED_CAST")
        val holder =
            (ServiceRegistry.injectorHolder.getMap()[LicenseDataItemFetcherImpl::class.java] as javax.inject.Provider<*>?)?.get()
                as ValueSink<LicenseDataItemFetcherImpl>?

        holder?.accept(this)
            ?: throw IllegalArgumentException("Invalid type")
    }

    /**
     * Supplies the flow that awaitDataItem watches for items arriving from peerId at a path.
     */
    lateinit var registerableDataClient: RegisterableDataClient

    /**
     * Reads stored items and converts raw data items into DataItemSnapshot records.
     */
    lateinit var dataClientReader: DataClientReader

    /**
     * Sends the serialized request to the watch and returns its reply bytes, which are null when
     * no reply arrives.
     */
    lateinit var messageClient: MessageSender

    /**
     * Takes only the first emission of the listener flow and converts its last item. A failed
     * emission or an empty list yields null.
     */
    private suspend fun awaitDataItem(path: String): DataItemSnapshot? {
        return registerableDataClient.listenForDataItems(peerId, path).first()
            .getOrNull()?.lastOrNull()?.let { dataClientReader.toDataRecord(it.dataItem) }
    }

    override suspend fun fetchDataItem(
        request: DataRequest,
        uri: String,
    ): Result2<DataItemSnapshot, Unit> =
        coroutineScope {
            // Each message is split into pieces of 4064 minus the tag length to keep every Log
            // call within the line limit. For example, a 10-character tag gives 4054-character
            // pieces.
            LicenseFetcherConfig.getTAG().let { tag ->
                if (Log.isLoggable(tag, Log.INFO)) {
                    "Fetching data item $uri".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                }
            }
            // A null stored item maps to null, which sends control to the branch that asks the
            // watch.
            val stored = dataClientReader.getDataItem(peerId, uri).consumeGmsDataItems { item ->
                item?.let { dataClientReader.toDataRecord(it) }
            }
            stored.let {
                if (it != null) {
                    LicenseFetcherConfig.getTAG().let { tag ->
                        if (Log.isLoggable(tag, Log.INFO)) {
                            "Licenses data item already present".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
                        }
                    }
                    // An item already on this device is returned without contacting the watch.
                    Result2.success<DataItemSnapshot, Unit>(it)
                } else {
                    LicenseFetcherConfig.getTAG().let { tag ->
                        if (Log.isLoggable(tag, Log.INFO)) {
                            "Data item not found, requesting licenses from watch "
                                .chunked(4064 - tag.length)
                                .forEach { Log.i(tag, it) }
                        }
                    }
                    // The listener starts before the message is sent, so an item the watch writes
                    // in answer is not missed between the reply and the subscription.
                    val dataItemDeferred =
                        async {
                            awaitDataItem(uri)
                        }
                    val responseBytes =
                        messageClient.sendMessageSuspend(
                            peerId,
                            LicensePaths.LICENSE_PATH.path,
                            request.toByteArray(),
                        )
                    if (responseBytes != null) {
                        try {
                            // A malformed reply throws InvalidProtocolBufferException, which is
                            // caught below and falls through to the failure at the end.
                            val response = LicenseResponse.parseFrom(responseBytes)
                            LicenseFetcherConfig.getTAG().let { tag ->
                                if (Log.isLoggable(tag, Log.INFO)) {
                                    "Response result: ${response.result}"
                                        .chunked(4064 - tag.length)
                                        .forEach { Log.i(tag, it) }
                                }
                            }
                            // Only a true result waits for the item. A false result falls through
                            // to the cancellation and failure below.
                            if (response.result) {
                                // Waits for the data item the watch sends back, up to the timeout.
                                return@let select<Result2<DataItemSnapshot, Unit>> {
                                    // TIMEOUT is read as milliseconds. For example, 5000 waits
                                    // five seconds, then cancels the listener so it does not
                                    // linger.
                                    onTimeout(LicenseFetcherConfig.getTIMEOUT().milliseconds) {
                                        dataItemDeferred.cancel()
                                        Result2.failure<Unit, DataItemSnapshot>(Unit)
                                    }
                                    // A null item, meaning the listener saw nothing usable, also
                                    // counts as a failure.
                                    dataItemDeferred.onAwait { item ->
                                        if (item != null) Result2.success(item) else Result2.failure(Unit)
                                    }
                                }
                            }
                        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
                            LicenseFetcherConfig.getTAG().let { tag ->
                                if (Log.isLoggable(tag, Log.ERROR)) {
                                    "Failed to parse response".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
                                }
                            }
                        }
                    } else {
                        LicenseFetcherConfig.getTAG().let { tag ->
                            if (Log.isLoggable(tag, Log.ERROR)) {
                                "No response received".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
                            }
                        }
                    }
                    // This is reached on a null reply, a parse error or a false result. The
                    // pending listener must be cancelled, because coroutineScope otherwise waits
                    // for that child before returning.
                    dataItemDeferred.cancel()
                    Result2.failure<Unit, DataItemSnapshot>(Unit)
                }
            }
        }
}
