package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive.Observable
import screen.ScreenDimensions
import screen.ScreenInfo

/**
 * The screen info of one watch, from the "is_circular" key of the same "settings/home_info" item
 * that VersionInfoModelImpl reads. The first item read, or the first change after it, is
 * published; until then the observable has no value.
 */
class WatchScreenInfoModelImpl(private val nodeId: String) : DataEventListener() {
  lateinit var dataClientReader: DataClientReader
  lateinit var registerableDataClient: RegisterableDataClient
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  private val screenInfo = StateStore<ScreenInfo>(null)

  init {
    ServiceRegistry.ensureInitialized()
    @Suppress("UNCHECKED_CAST")
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[WatchScreenInfoModelImpl::class.java] as javax.inject.Provider<*>?)?.get()
        as ValueSink<WatchScreenInfoModelImpl>? ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)
    // Registered before the read, so an item the watch writes meanwhile is not missed.
    registerableDataClient.addDataListener(nodeId, HOME_INFO_PATH, this)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      dataClientReader.getDataItem(nodeId, HOME_INFO_PATH).consumeGmsDataItems { it?.let(::publish) }
    }
  }

  override fun onDataChanged(dataEvent: DataEvent) {
    if (dataEvent.type == DataEvent.TYPE_CHANGED) {
      publish(dataEvent.dataItem)
    }
  }

  private fun publish(dataItem: DataItem) {
    val dataMap = dataClientReader.toDataMap(dataItem)
    screenInfo.setValue(ScreenInfo(dataMap.getBoolean("is_circular", false), ScreenDimensions()))
  }

  @Suppress("UNCHECKED_CAST")
  fun zze(): Observable<ScreenInfo> = screenInfo.toSingle() as Observable<ScreenInfo>

  companion object {
    private const val HOME_INFO_PATH = "settings/home_info"
  }
}
