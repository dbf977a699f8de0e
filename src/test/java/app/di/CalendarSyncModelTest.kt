/*
 * Tests CalendarSyncModelImpl against a fake calendar provider registered under the calendar
 * authority. The model is built from the component's setting manager and a fetcher that reads
 * through the app's content resolver. One test lists the single account's calendars, disables one
 * and checks that it is then listed as not synced. The other runs without the read permission and
 * expects the permission error. The await helper pumps the main looper until an observable has a
 * value.
 */
package app.di

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import com.google.android.gms.internal.wear_companion.CalendarFetcherImpl
import com.google.android.gms.internal.wear_companion.CalendarSyncCursorProcessor
import com.google.android.gms.internal.wear_companion.CalendarSyncModelImpl
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.ContentResolverCursorSource
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.calendar.CalendarFetchError
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reactive.Observable

/** The calendars chosen in the settings: the phone's calendars by account, and which of them sync. */
@RunWith(RobolectricTestRunner::class)
class CalendarSyncModelTest {

  /** The phone's calendar provider with two calendars of one account, the second one primary. */
  open class Calendars : ContentProvider() {
    /**
     * Each row maps column names to values; query fills any column not in the map with 1.
     */
    private val rows = listOf(
      mapOf("_id" to 7, "calendar_displayName" to "Work", "account_name" to "a@b.c", "calendar_color" to 1, "isPrimary" to 0),
      mapOf("_id" to 9, "calendar_displayName" to "Home", "account_name" to "a@b.c", "calendar_color" to 2, "isPrimary" to 1),
    )

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
      val cursor = MatrixCursor(projection)
      // Answers every query with the same rows whatever the selection or sort order, laid out by
      // the projection alone; for a projection of _id plus any column not in the map, the first
      // row comes out as 7, 1.
      rows.forEach { row -> cursor.addRow(projection!!.map { row[it] ?: 1 }) }
      return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
  }

  /**
   * Polls for up to five seconds, idling the main looper between checks, and returns whatever
   * value is current then, or null on timeout.
   */
  private fun <T> await(observable: Observable<T>): T? {
    val deadline = System.currentTimeMillis() + 5000
    while (observable.getCurrentValue() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    return observable.getCurrentValue()
  }

  private fun model(): CalendarSyncModelImpl {
    val app = RuntimeEnvironment.getApplication()
    // One setting manager goes to both the cursor processor and the model, so the next fetch sees
    // a calendar disabled through the model, as the test's second listing checks.
    val settingManager = AppComponent.getSettingManagerProvider(CompanionSdk.getApiProvider() as AppComponent).get()
    val fetcher = CalendarFetcherImpl(CalendarSyncCursorProcessor(settingManager), ContentResolverCursorSource(app.contentResolver))
    return CalendarSyncModelImpl(app, fetcher, IoDispatcherHolder(Dispatchers.IO), settingManager)
  }

  @Test
  fun aDisabledCalendarIsListedAsNotSynced() {
    // The permission is granted before the provider is set up and the model is built, so the fetch
    // is allowed to read the calendars.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)
    Robolectric.setupContentProvider(Calendars::class.java, CalendarContract.AUTHORITY)
    val model = model()
    val before = await(model.getCalendars())!!.getOrNull()!!.single()
    // The primary calendar comes first.
    assertEquals(listOf("Home", "Work"), before.calendars.map { it.displayName })
    assertEquals(listOf(true, true), before.calendars.map { it.isEnabled })

    // disable reports SUCCESS through an observable of its own, which await waits on before the
    // list is fetched again.
    assertEquals(SuccessOrFailure.SUCCESS, await(model.disable(before.calendars[1])))
    val after = await(model.getCalendars())!!.getOrNull()!!.single()
    assertEquals("a@b.c", after.accountName)
    assertEquals(listOf(true, false), after.calendars.map { it.isEnabled })
  }

  @Test
  fun withoutTheCalendarPermissionTheListFails() {
    // No permission is granted and no provider is registered here, so getCalendars carries the
    // PERMISSION_ERROR failure rather than a list.
    assertEquals(CalendarFetchError.PERMISSION_ERROR, await(model().getCalendars())!!.failureValue())
  }
}
