package app.di

import android.net.Uri
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A watch's node migration, as the data layer hands it to the SDK's listener service, moves its tiles and its settings. */
@RunWith(RobolectricTestRunner::class)
class NodeMigrationTest {
  @Test
  fun aMigratedWatchsTilesAndSettingsAreWrittenBack() {
    val service = Robolectric.buildService(AppProcessWearableListenerService::class.java).create().get()
    val dataClient = Wearable.getDataClient(RuntimeEnvironment.getApplication())
    val items = mapOf("/tiles/data/watch2" to byteArrayOf(8, 7), "/protogensettings/f/n" to byteArrayOf(8, 1))
    items.forEach { (path, data) -> dataClient.putDataItem(PutDataRequest.create(path).setData(data)).result }
    // The old node's archive; its items are gone from the link until the handlers write them back.
    val archive = dataClient.getDataItems(Uri.parse("wear://*/"), DataClient.FILTER_PREFIX).result
    dataClient.deleteDataItems(Uri.parse("wear://*/"), DataClient.FILTER_PREFIX).result

    service.onNodeMigrated("watch2", archive)

    // Each handler runs on its own IO coroutine.
    items.forEach { (path, data) -> assertArrayEquals(data, awaitItem(dataClient, path)) }
  }

  private fun awaitItem(dataClient: DataClient, path: String): ByteArray? {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
      val items = dataClient.getDataItems(Uri.parse("wear://*$path"), DataClient.FILTER_LITERAL).result
      if (items.count > 0) return items.get(0).data
      Thread.sleep(20)
    }
    return null
  }
}
