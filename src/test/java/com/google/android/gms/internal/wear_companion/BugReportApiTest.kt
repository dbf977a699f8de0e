/*
 * Puts a bug report data item on the local data layer, with an archive asset and a gzip-packed
 * screenshot asset. The test waits until the SDK's listener service has handled the item. The
 * API's last report then carries a name cut from the archive's file name, the archive bytes as
 * sent, and the screenshot unpacked. The item is deleted from the data layer, and the full list
 * holds just that report.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A bug report the watch puts on the data layer is saved and listed through the SDK's bug report API. */
@RunWith(RobolectricTestRunner::class)
class BugReportApiTest {

  @Test
  fun aReceivedBugReportIsSavedAndListed() {
    val app = RuntimeEnvironment.getApplication()
    val api = CompanionSdk.getApiProvider().bugReportApi
    // The data layer's events reach the SDK through its listener service.
    Robolectric.buildService(AppProcessWearableListenerService::class.java).create()
    val archive = "report".toByteArray()
    val png = byteArrayOf(1, 2, 3)
    // The GZIPOutputStream is closed by use before the buffer is read, because closing writes the
    // gzip trailer.
    val packedPng = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(png) } }
    val request = PutDataMapRequest.create("/bugreport/bugreport/1")
    // The report's name is this file name with its bugreport- prefix and .zip extension removed.
    request.dataMap.putString("bugreport_name", "bugreport-2026-12-16-10-00-00.zip")
    request.dataMap.putString("screenshot_name", "bugreport-2026-12-16-10-00-00.png")
    request.dataMap.putAsset("watch_bugreport_asset", Asset.createFromBytes(archive))
    request.dataMap.putAsset("watch_screenshot_asset", Asset.createFromBytes(packedPng.toByteArray()))
    val dataClient = Wearable.getDataClient(app)
    val item = dataClient.putDataItem(request.asPutDataRequest()).result

    // Polls in real time, up to 5 s, idling the main looper between 20 ms sleeps while the item
    // event is handled.
    val deadline = System.currentTimeMillis() + 5000
    while (api.lastReceivedBugReport.currentValue == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    val report = api.lastReceivedBugReport.currentValue!!
    assertEquals("2026-12-16-10-00-00", report.name)
    assertArrayEquals(archive, report.bugReportFile.readBytes())
    assertArrayEquals(png, report.screenshotFile.readBytes())
    // The item is taken off the data layer once handled.
    val left = dataClient.getDataItems(item.uri, DataClient.FILTER_LITERAL).result
    assertEquals(0, left.count)
    val all = api.getAllBugReports()
    // The same deadline is reused, so both waits together stay within the one 5 s budget.
    while (all.getCurrentValue() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    assertEquals(listOf(report), all.getCurrentValue())
  }
}
