/*
 * Builds the local setting manager by hand from the SDK's database, DAO, dispatcher and data
 * client writer providers, all over Robolectric's application and its Wearable data client. It
 * then checks a boolean time setting round trip. Before any set, a read gives a null value with
 * UNKNOWN location. A set value must read back as LOCAL and also appear as a data item at the
 * setting's path plus /local_setting. A String value is expected to throw
 * UnsupportedOperationException.
 */
package app.settings.local

import app.companion.TimeSettings
import com.google.android.gms.internal.wear_companion.CoroutineDispatcherProvider
import com.google.android.gms.internal.wear_companion.DataClientWriter2
import com.google.android.gms.internal.wear_companion.DatabaseFactory
import com.google.android.gms.internal.wear_companion.DefaultDataClientReader
import com.google.android.gms.internal.wear_companion.SettingsDaoProvider
import com.google.android.gms.internal.wear_companion.SettingsDatabaseProvider
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import com.google.android.libraries.wear.protogen.manager.StorageLocation
import com.google.android.libraries.wear.protogen.manager.local.SettingsDatabase
import com.google.common.base.Optional
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A local setting is kept in the settings database and copied to the watch link as a data item. */
@RunWith(RobolectricTestRunner::class)
class LocalSettingManagerTest {
  private val context = RuntimeEnvironment.getApplication()
  private val dataClient = Wearable.getDataClient(context)
  private val databaseProvider = SettingsDatabaseProvider(DatabaseFactory(), Provider { context })
  private val manager =
    SettingsFactory(
      SettingsDaoProvider(DatabaseFactory(), Provider { databaseProvider.get() as SettingsDatabase }),
      CoroutineDispatcherProvider(Provider { Optional.absent<Executor>() }),
      Provider { DataClientWriter2(dataClient) },
    ).get()

  /**
   * The cast lets get accept the spec with an untyped result; it is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  private val spec = TimeSettings.IS_24_HOUR_FORMAT as SettingSpec<Any>

  @Test
  fun setValueIsReadBackAndWrittenAsDataItem() = runBlocking {
    // Nothing is stored yet, so the result is a null value with UNKNOWN location.
    assertEquals(SettingResult<Any?>(null, StorageLocation.UNKNOWN), manager.get(spec, "/time/is_24_hour_format"))

    manager.set("/time/is_24_hour_format", false)

    assertEquals(SettingResult<Any?>(false, StorageLocation.LOCAL), manager.get(spec, "/time/is_24_hour_format"))
    val item =
      DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
        .getLocalDataItem("/time/is_24_hour_format/local_setting")
        .consumeDataItems { it?.data }
    // SettingItem{setting_value(1) = SettingValue{bool_val(2) = false}}
    assertArrayEquals(byteArrayOf(0x0A, 0x02, 0x10, 0x00), item)
  }

  @Test(expected = UnsupportedOperationException::class)
  fun otherValueTypesAreRefused() = runBlocking<Unit> {
    // The expected exception is the test's only pass condition, so no assertion follows.
    manager.set("/time/name", "x")
  }
}
