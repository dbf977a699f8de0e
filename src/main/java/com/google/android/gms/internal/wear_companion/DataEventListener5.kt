package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.DataEvent
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listens for setting data items arriving on [path] and updates [settingValueStream] when a new value arrives.
 */
class DataEventListener5(
    private val settingSpec: SettingSpec,
    private val path: String,
    private val localNodeIdProvider: LocalNodeIdProvider,
    private val registerableDataClient: RegisterableDataClient,
    private var lastChangedMs: Long,
  /** Last value sent to stream */
  private var lastValue: Any?,
  private val settingValueStream: LatestValueStore,
    coroutineDispatcher: DispatcherHolder
) : DataEventListener() {

  private companion object {
    private const val TAG = "DataEventListener"
  }

  private val scope = CoroutineScope(coroutineDispatcher.dispatcher)

  override fun onDataChanged(dataEvent: DataEvent) {
    if (dataEvent.type == DataEvent.TYPE_DELETED) {
      Log.w(TAG, "Data item delete received. Ignoring.")
      return
    }

    // Throws when a change event carries no payload, since data is asserted non-null.
    val settingValueHolder = SettingItem.parseFrom(dataEvent.dataItem.data!!)

    // Only strictly newer timestamps pass: with lastChangedMs 100, an event stamped 100 is dropped
    // and one stamped 101 is applied.
    val eventVersion = settingValueHolder.lastChangedMs

    // If this setting is older than the setting we already loaded then skip it
    if (lastChangedMs < eventVersion) {

      val changedValue = extractSettingValue(settingValueHolder, settingSpec)

      // A null value is logged but still published; only a value equal to lastValue stops here.
      if (changedValue == null) {
        Log.e(TAG, "setting value is null")
      } else if (changedValue == lastValue) {
        Log.d(TAG, "setting value unchanged; event will not propagate")
        return
      }
      // The item URI host names the writing node; without one, the local node is reported.
      val sourceNodeId = dataEvent.dataItem.uri.host

      // update stream with the new value and the node that wrote it
      scope.launch {
        settingValueStream.setValue(
          SettingResult(changedValue, sourceNodeId ?: localNodeIdProvider.localNodeId)
        )
      }

      // Updated at once, before the launched write runs, so a quick following event compares
      // against this value.
      lastValue = changedValue
      lastChangedMs = eventVersion
    }
  }

  fun register() {
        registerableDataClient.addDataListener(path = path, listener = this)
  }

  fun unregister() {
        registerableDataClient.removeDataListener(path = path, listener = this)
  }
}
