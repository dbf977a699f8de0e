/*
 * Tests that one stored on-body record is split across half-hour windows when it is read back. The
 * capability manager is replaced so that its single sync node is the local node. The record is
 * written through the database manager as the response to a request. getOnOffBodyMetrics is then
 * subscribed, and the main looper is pumped until a value appears or five seconds pass.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.deviceusagemetrics.DeviceUsageMetricsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's on-body time is saved in half-hour windows and read back from the cache. */
@RunWith(RobolectricTestRunner::class)
class DeviceUsageMetricsModelTest {

  @Test
  fun onBodyRecordsAreSavedInWindowsAndReadFromTheCache() {
    val app = RuntimeEnvironment.getApplication()
    // The result is discarded; the call is made before the node client and the model are used.
    CompanionSdk.getApiProvider()
    val nodeId = Wearable.getNodeClient(app).localNode.result.id
    val model = DeviceUsageMetricsModelImpl(nodeId, Dispatchers.Main)
    // The link's watches are fixed at start; this one advertises the sync capability.
    model.capabilityManager = object : zzaou {
      override suspend fun zza(capability: String) = throw UnsupportedOperationException()
      // Only zzb answers, with the local node; every other member throws, so the test fails if the
      // model calls one.
      override suspend fun zzb(capability: String, includeUnreachable: Boolean) = setOf(nodeId)
      override suspend fun zzc(capability: String) = throw UnsupportedOperationException()
      override fun zzd(capability: String, listener: zzaoq) = throw UnsupportedOperationException()
      override fun zze(listener: zzaoq) = throw UnsupportedOperationException()
    }
    // 40 minutes on body from 20 minutes into a window: 10 minutes in it, 30 in the next.
    val start = 1_699_999_200L
    val record = OnOffBodyRecord.newBuilder().setStartTimeSec(start + 1200).setDurationSec(2400).build()
    runBlocking {
      model.deviceUsageMetricsDatabaseManager.submitRequest(
        nodeId,
        NestRequest.newBuilder().setRequestId(System.currentTimeMillis() / 1000).build(),
        NestResponse.newBuilder().addRecords(record).build(),
      )
    }

    val metrics = model.getOnOffBodyMetrics(start, start + 3600)
    metrics.subscribe {}
    val deadline = System.currentTimeMillis() + 5000
    // Each pass runs the due main looper tasks and then sleeps 20 ms; if five seconds go by
    // without a value, the !! below fails the test.
    while (metrics.currentValue == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    val result = metrics.currentValue!!
    assertEquals(DeviceUsageMetricsModel.MetricResponse.Status.Cached(true), result.status)
    // Each expected record is (window start, window end, seconds on body). The record runs from
    // start+1200 to start+3600, so the first window gets 1800−1200 = 600 s and the second gets all
    // 1800 s.
    assertEquals(
      listOf(
        DeviceUsageMetricsModel.OnOffBodyRecord(start, start + 1800, 600),
        DeviceUsageMetricsModel.OnOffBodyRecord(start + 1800, start + 3600, 1800),
      ),
      result.value,
    )
  }
}
