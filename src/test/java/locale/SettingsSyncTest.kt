/*
 * Checks, under Robolectric, that settings the phone publishes for its watches show up as data
 * items. The phone's SDK version is written when the app starts. The supported locales are written
 * once the listener service sees a capability change. Both are read back through the Wearable data
 * client by path and decoded as SettingItem.
 */
package locale

import android.net.Uri
import android.os.Build
import android.os.Looper
import app.companion.StringSetting
import com.google.android.gms.internal.wear_companion.SettingItem
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's startup listeners write the phone's settings for the watches as setting data items. */
@RunWith(RobolectricTestRunner::class)
class SettingsSyncTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Polls for the data item at path from any node (the * host). Between tries it idles the main
   * looper and sleeps 20 ms, until an item appears or 5 s pass, then parses the first item's
   * bytes.
   */
  private fun awaitSetting(path: String): SettingItem {
    val dataClient = Wearable.getDataClient(app)
    val deadline = System.currentTimeMillis() + 5000
    while (true) {
      shadowOf(Looper.getMainLooper()).idle()
      val items = dataClient.getDataItems(Uri.parse("wear://*$path"), DataClient.FILTER_LITERAL).result
      if (items.count > 0 || System.currentTimeMillis() > deadline) {
        return SettingItem.parseFrom(items.get(0).data)
      }
      Thread.sleep(20)
    }
  }

  @Test
  fun thePhonesVersionAndLocalesReachTheWatches() {
    // PhoneInfoStartupListener ran when the app started the SDK.
    assertEquals(Build.VERSION.SDK_INT, awaitSetting("/protogensettings/phone_info/phone_version_info").settingValue.intValue)

    // A watch's capability change (Play services tells the listener service) sends the locales.
    val service = Robolectric.buildService(AppProcessWearableListenerService::class.java).create().get()
    service.onCapabilityChanged(Wearable.getCapabilityClient(app).getCapability("wear_companion", CapabilityClient.FILTER_ALL).result)
    // The locales value is a serialized StringSetting held in the SettingItem's bytes; en-US is
    // the locale Robolectric runs with by default.
    val locales = awaitSetting("/protogensettings/supported_locales/supported_locales")
    assertEquals("en-US", StringSetting.parseFrom(locales.settingValue.bytesValue.toByteArray()).value)
  }
}
