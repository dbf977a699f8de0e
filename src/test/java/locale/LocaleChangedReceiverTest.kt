package locale

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.companion.StringSetting
import com.google.android.gms.internal.wear_companion.SettingItem
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.locale.impl.LocaleChangedReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A change of the phone's language reaches the watches as their supported locales setting. */
@RunWith(RobolectricTestRunner::class)
class LocaleChangedReceiverTest {
  private val app = RuntimeEnvironment.getApplication()

  @Test
  @Config(qualifiers = "fr-rFR")
  fun thePhonesNewLocalesAreWrittenForTheWatches() {
    val uri = Uri.parse("wear://*/protogensettings/supported_locales/supported_locales")
    try {
      // An item that an earlier test's watch left holds the locales of that test's phone.
      Wearable.getDataClient(app).deleteDataItems(uri, DataClient.FILTER_LITERAL)
      LocaleChangedReceiver().onReceive(app, Intent(Intent.ACTION_LOCALE_CHANGED))
      var locales: String? = null
      for (i in 0 until 250) {
        shadowOf(Looper.getMainLooper()).idle()
        val items = Wearable.getDataClient(app).getDataItems(uri, DataClient.FILTER_LITERAL).result
        if (items.count > 0) {
          locales = StringSetting.parseFrom(SettingItem.parseFrom(items.get(0).data).settingValue.bytesValue.toByteArray()).value
          if (locales == "fr-FR") break
        }
        Thread.sleep(20)
      }
      assertEquals("fr-FR", locales)
    } finally {
      // The link outlives this test: later tests start from the phone's default locales.
      Wearable.getDataClient(app).deleteDataItems(uri, DataClient.FILTER_LITERAL)
    }
  }
}
