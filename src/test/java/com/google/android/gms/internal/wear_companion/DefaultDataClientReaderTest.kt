/*
 * Writes a data item through the Wearable data client and checks that DefaultDataClientReader
 * finds it by its exact path. consumeDataItems hands its block the item, or null when the path
 * holds nothing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultDataClientReaderTest {
  @Test
  fun writtenDataItemIsReadBackByPath() = runBlocking {
    val dataClient = Wearable.getDataClient(RuntimeEnvironment.getApplication())
    val request = PutDataMapRequest.create("/settings/home_info")
    request.dataMap.putString("name", "Kitchen")
    dataClient.putDataItem(request.asPutDataRequest())
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)

    val name = reader.getLocalDataItem("/settings/home_info").consumeDataItems { item ->
      item?.let { DataMap.fromByteArray(it.data).getString("name") }
    }
    assertEquals("Kitchen", name)
    // A path with nothing written reaches the block as null instead of throwing.
    assertNull(reader.getLocalDataItem("/settings/other").consumeDataItems { it })
  }
}
