/*
 * Checks that LicensesModelImpl reads the license index of the local node from the /licenses/index
 * data item written through the data client. The test expects a success that holds only the app
 * license paths. The index bytes are written by hand, and the result is polled on the main looper
 * for up to five seconds.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import licenses.LicenseIndex
import licenses.LicenseRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result2

/** A watch's licenses index is read from its index item by the watch's licenses model. */
@RunWith(RobolectricTestRunner::class)
class LicensesModelTest {

  @Test
  fun indexListsTheAppLicensesOfTheIndexItem() {
    val app = RuntimeEnvironment.getApplication()
    CompanionSdk.getApiProvider()
    // The local node's ID is used because putDataItem publishes the item under the local node.
    val nodeId = Wearable.getNodeClient(app).localNode.result.id
    // LicensesIndex: field 1 (app license paths) "apps/maps", field 2 (system partitions) "system".
    val index = byteArrayOf(0x0A, 9) + "apps/maps".toByteArray() + byteArrayOf(0x12, 6) + "system".toByteArray()
    // Each length byte equals its string's length, 9 for "apps/maps" and 6 for "system", so
    // changing a string means changing its byte.
    Wearable.getDataClient(app).putDataItem(PutDataRequest.create("/licenses/index").setData(index))

    val model = LicensesModelImpl(nodeId, VersionInfoModelImpl(nodeId), LicenseDataItemFetcherImpl(nodeId))
    val result = model.getIndex()
    val deadline = System.currentTimeMillis() + 5000
    while (result.getCurrentValue() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // "system" from field 2 does not appear in the result; only the app path becomes a
    // LicenseRequest.
    assertEquals(
      Result2.success<LicenseIndex, Unit>(LicenseIndex(listOf(LicenseRequest("apps/maps")))),
      result.getCurrentValue(),
    )
  }
}
