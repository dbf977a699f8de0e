/*
 * Collects one watch's product name, manufacturer name and hardware color from its
 * /setup/oem_setup_info data item and exposes each through a suspending await. On construction the
 * object is injected through the service registry. It then registers itself as a data listener for
 * that path and launches a one-off read on the main dispatcher. Whichever of the read or a change
 * event first delivers an item completes all three values and unregisters the listener, and await
 * callers suspend until then.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Holds device info received from a specific watch. */
class WatchDeviceInfoModelImpl(private val peerId: String) : DataEventListener(), RequestHandler {
  /**
   * Each value is completed at most once; later complete calls return false and are ignored, so
   * the first data item received wins.
   */
  private val productName = CompletableDeferred<String>()
  private val manufacturerName = CompletableDeferred<String>()
  private val hardwareColor = CompletableDeferred<String>()

  init {
    // This runs before any use of the lateinit fields below; if the registry holds no sink for
    // this class, construction throws IllegalArgumentException.
    ServiceRegistry.ensureInitialized()
    (ServiceRegistry.injectorHolder.getMap()[WatchDeviceInfoModelImpl::class.java]
      ?.get() as ValueSink<WatchDeviceInfoModelImpl>?)
      ?.accept(this) ?: throw IllegalArgumentException("Invalid type")

    registerableDataClient.addDataListener(peerId, "/setup/oem_setup_info", this)

    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      dataClientReader.getDataItem(peerId, "/setup/oem_setup_info").consumeGmsDataItems { maybeDataItem ->
        maybeDataItem?.also { dataItem -> updateDeviceInfo(dataItem) }
      }
    }
  }

  override suspend fun awaitProductName(): String = productName.await()

  override suspend fun awaitManufacturerName(): String = manufacturerName.await()

  override suspend fun awaitHardwareColor(): String = hardwareColor.await()

  override fun onDataChanged(dataEvent: DataEvent) {
    // Only changed items feed the model; a deletion is logged as an error and leaves the values
    // pending.
    if (dataEvent.type == DataEvent.TYPE_CHANGED) {
      updateDeviceInfo(dataEvent.dataItem)
    } else {
      val tag = WatchDeviceInfoModelLog.tag()
      if (Log.isLoggable(tag, Log.ERROR)) {
        // Split long messages so each line fits in a logcat entry.
        for (chunk in
          "DataItem ${dataEvent.dataItem.uri} deleted. This should never happen."
            .chunked(4064 - tag.length)) {
          Log.e(tag, chunk)
        }
      }
    }
  }

  private fun updateDeviceInfo(dataItem: DataItem) {
    val dataMap = dataClientReader.toDataMap(dataItem)
    val builder = DeviceInfo.newBuilder()
    builder.mergeFrom(dataMap)
    val deviceInfo = builder.build()
    val hardwareColorValue = deviceInfo.colorInfo.value

    val tag = WatchDeviceInfoModelLog.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Split long messages so each line fits in a logcat entry.
      for (chunk in
        ("Received device info from watch. " +
          "Name: ${deviceInfo.productName}, Manufacturer: ${deviceInfo.manufacturerName}, " +
          "Hardware color: $hardwareColorValue")
          .chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }

    productName.complete(deviceInfo.productName)
    manufacturerName.complete(deviceInfo.manufacturerName)
    hardwareColor.complete(hardwareColorValue)

    // Unregistering after the first update stops further change events from reaching this model.
    registerableDataClient.removeDataListener(peerId, "/setup/oem_setup_info", this)
  }

  lateinit var dataClientReader: DataClientReader
  lateinit var registerableDataClient: RegisterableDataClient
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder
}
