/*
 * Builds BatteryStatisticsClient on the test data layer with unconfined dispatchers, and covers
 * three paths. First, the v1 battery data item is read, and an item stamped far enough in the past
 * is ignored. Second, the SDK's injector for the client is applied, after which updates can start
 * and stop but cannot start twice in a row. Third, a v2 watch on the fake link has a power status
 * that yields a level while the low and critical levels stay 0.
 */
package com.google.android.gms.internal.wear_companion

import app.di.AppComponent
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
    // The v1 test's watch is the local node, so items put here are read as that watch's.
    val nodeId = Wearable.getNodeClient(context).localNode.result.id
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val client = BatteryStatisticsClient(
      nodeId, reader, DefaultDataListenerRegistry(zzaph(), reader),
      MainDispatcherHolder(Dispatchers.Unconfined), Clock())

    // Each put uses the same stats; only the timestamp changes, so the item's age alone decides
    // whether anything is published.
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

    // An item 150 s old: fetchV1Data() publishes nothing, so the value stays null.
    putStats(System.currentTimeMillis() - 150_000L)
    client.fetchV1Data()
    assertNull(client.batteryStatisticsColdStream.currentValue)

    putStats(System.currentTimeMillis())
    client.fetchV1Data()
    val stats = client.batteryStatisticsColdStream.currentValue!!
    assertEquals(64, stats.level)
    assertEquals(BatteryStatus.CHARGING, stats.status)
    // The stored 90 000 comes out as 90, so the client scales time_remaining down by 1000.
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
    // A second start without a stop throws; after a stop, the client can start again.
    assertThrows(IllegalStateException::class.java) { client.startBatteryStatisticsUpdates() }
    client.stopBatteryStatisticsUpdates()
    client.startBatteryStatisticsUpdates()
    client.stopBatteryStatisticsUpdates()
  }

  /** A watch on battery API v2: its power status's voltage and temperature are no battery levels. */
  @Test
  fun aV2WatchsStatsCarryNoLevelThresholds() = runBlocking {
    // PowerStatus: discharging (field 1), level 73 (3), 3850 mV (4), 31.2 °C (5), stamped now (8).
    val bytes = ByteArrayOutputStream()
    CodedOutputStream.newInstance(bytes).apply {
      // flush() is needed before toByteArray(), because CodedOutputStream buffers its writes.
      writeEnum(1, 2); writeInt32(3, 73); writeInt32(4, 3850); writeInt32(5, 312); writeInt64(8, System.currentTimeMillis()); flush()
    }
    // The fake watch offers battery_stats_v2 with the encoded status at the v2 path; it is
    // disconnected in finally even if an assertion fails.
    LinkWatches.connect("v2watch", "battery_stats_v2", "/battery/v2/power_status", bytes.toByteArray())
    try {
      val reader = DefaultDataClientReader(Wearable.getDataClient(RuntimeEnvironment.getApplication()), Dispatchers.Unconfined)
      val client = BatteryStatisticsClient(
        "v2watch", reader, DefaultDataListenerRegistry(zzaph(), reader), MainDispatcherHolder(Dispatchers.Unconfined), Clock())
      @Suppress("UNCHECKED_CAST")
      ((CompanionSdk.getApiProvider() as AppComponent).getMap()[BatteryStatisticsClient::class.java]!!.get() as ValueSink<Any>).accept(client)

      // Waits up to 5 s for the first published stats; a timeout throws and fails the test.
      val stats = withTimeout(5_000) { client.batteryStatisticsColdStream.toFlow().first() }
      assertEquals(73, stats.level)
      assertEquals(0, stats.lowLevel)
      assertEquals(0, stats.criticalLevel)
    } finally {
      LinkWatches.disconnect("v2watch", "battery_stats_v2")
    }
  }
}
