package com.google.android.gms.internal.wear_companion

import app.di.AppComponent
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The battery model reads the watch's v1 battery data item and ignores stale ones. */
@RunWith(RobolectricTestRunner::class)
class BatteryStatisticsClientTest {
  @Test
  fun publishesTheWatchsFreshBatteryStatsAndIgnoresStaleOnes() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    val dataClient = Wearable.getDataClient(context)
    val nodeId = Wearable.getNodeClient(context).localNode.result.id
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val client = BatteryStatisticsClient(
      nodeId, reader, DefaultDataListenerRegistry(zzaph(), reader),
      MainDispatcherHolder(Dispatchers.Unconfined), Clock())

    fun putStats(timestamp: Long) {
      val request = PutDataMapRequest.create("/battery/blame/battery/sippers")
      request.dataMap.putLong("timestamp", timestamp)
      request.dataMap.putDataMap("stats_info", DataMap().apply {
        putInt("battery_level", 64)
        putInt("status", 2)
        putInt("plugged", 2)
        putInt("battery_saver_mode", 1)
        putLong("time_remaining", 90_000L)
      })
      dataClient.putDataItem(request.asPutDataRequest())
    }

    putStats(System.currentTimeMillis() - 150_000L)
    client.fetchV1Data()
    assertNull(client.batteryStatisticsColdStream.currentValue)

    putStats(System.currentTimeMillis())
    client.fetchV1Data()
    val stats = client.batteryStatisticsColdStream.currentValue!!
    assertEquals(64, stats.level)
    assertEquals(BatteryStatus.CHARGING, stats.status)
    assertEquals(90L, stats.remaining)
    assertEquals(BatterySaverMode.LIGHT, stats.batterySaverMode)
  }

  @Test
  fun theClientAsTheSdkCreatesItIsInjectedAndPollsTheWatchUntilStopped() {
    val reader = DefaultDataClientReader(Wearable.getDataClient(RuntimeEnvironment.getApplication()), Dispatchers.Unconfined)
    val client = BatteryStatisticsClient(
      "watch1", reader, DefaultDataListenerRegistry(zzaph(), reader), MainDispatcherHolder(Dispatchers.Unconfined), Clock())
    @Suppress("UNCHECKED_CAST")
    val injector = (CompanionSdk.getApiProvider() as AppComponent).getMap()[BatteryStatisticsClient::class.java]!!.get() as ValueSink<Any>
    injector.accept(client)
    // Without the injected sender and handler, asking the watch for a refresh and polling would throw.
    client.startBatteryStatisticsUpdates()
    assertThrows(IllegalStateException::class.java) { client.startBatteryStatisticsUpdates() }
    client.stopBatteryStatisticsUpdates()
    client.startBatteryStatisticsUpdates()
    client.stopBatteryStatisticsUpdates()
  }
}
