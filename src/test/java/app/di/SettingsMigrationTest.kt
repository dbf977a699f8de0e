/*
 * Checks how the settings migration handler restores a watch's settings through the phone's data
 * layer. Each test writes a settings data item and then deletes it, so the returned DataItem is
 * the only copy left, as an archived item would be. It then gets the handler from the app's DI
 * component, passes it that copy and reads the same path back. The first test expects the payload
 * written back unchanged. The second, for a path ending in local_setting, expects the value stored
 * again without its last two bytes. Deleting before migrating means the read-back can only find
 * what the handler wrote.
 */
package app.di

import android.net.Uri
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** After a watch's node migration, its shared settings are written back and its local ones stored again. */
@RunWith(RobolectricTestRunner::class)
class SettingsMigrationTest {
  @Test
  fun aMigratedSharedSettingIsRestored() {
    val dataClient = Wearable.getDataClient(RuntimeEnvironment.getApplication())
    val payload = byteArrayOf(8, 1)
    // `.result` blocks on the Task. The returned DataItem is what runMigration receives, and the
    // test relies on it still carrying uri and data after the delete below.
    val archived = dataClient.putDataItem(PutDataRequest.create("/protogensettings/f/n").setData(payload)).result
    dataClient.deleteDataItems(archived.uri, DataClient.FILTER_LITERAL).result
    // The handler comes from the component that the SDK's api provider returns, so it works on the
    // same application as this test's data client.
    val handler = AppComponent.getFirstListenerProvider(CompanionSdk.getApiProvider() as AppComponent).get()

    // Only settings paths are handled.
    assertEquals(false, handler.isSupported("watch1", "/tiles/x"))
    // runMigration is called from runBlocking, so the item is written back before the read below.
    runBlocking { handler.runMigration("watch1", listOf(archived)) }
    val items = dataClient.getDataItems(Uri.parse("wear://*/protogensettings/f/n"), DataClient.FILTER_LITERAL).result
    assertArrayEquals(payload, items.get(0).data)
  }

  @Test
  fun aMigratedLocalSettingIsStoredAgainAsALocalSetting() {
    val dataClient = Wearable.getDataClient(RuntimeEnvironment.getApplication())
    // A bool setting (true) with a timestamp; the local setting manager stores the value alone.
    val path = "/protogensettings/f/m/local_setting"
    val archived = dataClient.putDataItem(PutDataRequest.create(path).setData(byteArrayOf(10, 2, 16, 1, 16, 5))).result
    dataClient.deleteDataItems(archived.uri, DataClient.FILTER_LITERAL).result
    val handler = AppComponent.getFirstListenerProvider(CompanionSdk.getApiProvider() as AppComponent).get()

    runBlocking { handler.runMigration("watch1", listOf(archived)) }
    val items = dataClient.getDataItems(Uri.parse("wear://*$path"), DataClient.FILTER_LITERAL).result
    // The expected bytes are the first four archived bytes: the trailing two bytes are not stored
    // again.
    assertArrayEquals(byteArrayOf(10, 2, 16, 1), items.get(0).data)
  }
}
