/*
 * Writes a home info data map for the local node, then waits for VersionInfoModelImpl's
 * versionInfo to fill. It checks that the SDK version, version name and SKU come from the map's
 * keys.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's versions are read from its home info item and published by its version info model. */
@RunWith(RobolectricTestRunner::class)
class VersionInfoModelImplTest {

  @Test
  fun versionsAreReadFromTheHomeInfoItem() {
    val app = RuntimeEnvironment.getApplication()
    // Called for its effect only; the returned provider is unused.
    CompanionSdk.getApiProvider()
    val nodeId = Wearable.getNodeClient(app).localNode.result.id
    val request = PutDataMapRequest.create("/settings/home_info")
    request.dataMap.putInt("android_sdk_version", 33)
    request.dataMap.putString("home_version_name", "3.1")
    request.dataMap.putString("watch_sku", "W-42")
    Wearable.getDataClient(app).putDataItem(request.asPutDataRequest())

    val versionInfo = VersionInfoModelImpl(nodeId).versionInfo
    // The value arrives asynchronously, so the loop drains the main looper until the value is set
    // or five seconds pass; on timeout the !! below fails.
    val deadline = System.currentTimeMillis() + 5000
    while (versionInfo.currentValue == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    val info = versionInfo.currentValue!!
    assertEquals(33, info.wearAndroidSdkVersion)
    assertEquals("3.1", info.wcsVersionName)
    assertEquals("W-42", info.sku)
    // A key the watch left out reads as empty.
    assertEquals("", info.serialNumber)
  }
}
