/*
 * Writes an OEM setup info data map for the local node and checks that WatchDeviceInfoModelImpl
 * reads the product name, manufacturer and hardware colour from it.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's product name, manufacturer and hardware colour come from its OEM setup info item. */
@RunWith(RobolectricTestRunner::class)
class WatchDeviceInfoModelImplTest {

  @Test
  fun deviceInfoIsReadFromTheOemSetupInfoItem() {
    val app = RuntimeEnvironment.getApplication()
    // Called for its effect only; the returned provider is unused.
    CompanionSdk.getApiProvider()
    val nodeId = Wearable.getNodeClient(app).localNode.result.id
    val request = PutDataMapRequest.create("/setup/oem_setup_info")
    request.dataMap.putString("product_name", "Watch 5")
    request.dataMap.putString("manufacturer_name", "Maker")
    request.dataMap.putString("hardware_color", "black")
    Wearable.getDataClient(app).putDataItem(request.asPutDataRequest())

    val model = WatchDeviceInfoModelImpl(nodeId)
    runBlocking {
      // The product name is awaited in a child coroutine while the loop drives the main looper for
      // up to five seconds; await below then returns its value.
      val product = async { model.awaitProductName() }
      val deadline = System.currentTimeMillis() + 5000
      while (!product.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
      }
      assertEquals("Watch 5", product.await())
      // The manufacturer and colour are read from the same data item as the product name.
      assertEquals("Maker", model.awaitManufacturerName())
      assertEquals("black", model.awaitHardwareColor())
    }
  }
}
