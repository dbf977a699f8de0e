/*
 * Runs the SDK's calendar sync end to end under Robolectric. The Events provider answers calendar
 * queries, LinkWatches pairs a watch, and each test polls two things while idling the main looper:
 * WorkManager's unique work CALENDAR_SYNC_PERIODIC_WORK and the data client's
 * calendar_sync/instances items. The order of steps matters. A watch must be paired and the SDK's
 * paired watches refreshed before the periodic work is enqueued. The work must be enqueued before
 * a sync is triggered or a setting is changed. Each test unpairs the watch at its end, so the next
 * test starts with none.
 */
package app.di

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import app.companion.CalendarSyncSettings
import app.companion.ListSetting
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.calendar.receiver.CalendarSyncBroadcastReceiver
import com.google.android.libraries.wear.companion.communication.wearable.wls.AppProcessWearableListenerService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A change in the phone's calendar provider sends its events to the watches as calendar data items. */
@RunWith(RobolectricTestRunner::class)
class CalendarSyncTest {

  /** The phone's calendar provider with one visible event instance and no attendees or reminders. */
  class Events : CalendarSyncModelTest.Calendars() {
    /**
     * One instance row in calendar 3, the calendar that the disabled-calendar test turns off, with
     * visible set to 1 and times 1000 to 2000. mapOf keeps insertion order, so the keys and the
     * values line up as the cursor's columns and its row.
     */
    private val event = mapOf(
      "_id" to 1L, "event_id" to 42L, "title" to "Dentist", "begin" to 1000L, "end" to 2000L, "allDay" to 0,
      "description" to "", "eventLocation" to "", "eventColor" to 0, "calendar_color" to 0, "ownerAccount" to "a@b.c",
      "visible" to 1, "calendar_id" to 3, "selfAttendeeStatus" to 1,
    )

    /**
     * Every query gets the same columns whatever projection it asks for. Only URIs whose path
     * contains instances get the row; every other query returns the header with zero rows.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
      val cursor = MatrixCursor(event.keys.toTypedArray())
      if (uri.path!!.contains("instances")) cursor.addRow(event.values.toTypedArray())
      return cursor
    }
  }

  /**
   * Polls done for up to 5 seconds. Each round idles the main looper so posted callbacks run, then
   * sleeps 20 ms so other threads can progress. It returns the last check, so a timeout gives
   * false for assertTrue to report.
   */
  private fun waitFor(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    return done()
  }

  /**
   * Once the periodic work is enqueued, a provider-changed broadcast makes the sync write one data
   * item carrying the event's title.
   */
  @Test
  fun aCalendarEventReachesTheWatchesDataItems() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
    Robolectric.setupContentProvider(Events::class.java, CalendarContract.AUTHORITY)

    // With no watch paired the SDK stops the sync and deletes its items, so a watch is paired first.
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    (CompanionSdk.getApiProvider() as AppComponent).getWatchApi().refreshPairedWatches()
    // Waits up to 5 s for the periodic work to be enqueued, which shows the sync is on before the
    // broadcast below is handed to the receiver.
    val scheduleDeadline = System.currentTimeMillis() + 5000
    while (WorkManager.getInstance(app).getWorkInfosForUniqueWork("CALENDAR_SYNC_PERIODIC_WORK").get().none { it.state == WorkInfo.State.ENQUEUED } &&
      System.currentTimeMillis() < scheduleDeadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // onReceive is called directly on the test thread; the items it leads to are polled for below.
    CalendarSyncBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_PROVIDER_CHANGED))

    val dataClient = Wearable.getDataClient(app)
    val deadline = System.currentTimeMillis() + 5000
    // The wildcard host matches items from any node, and FILTER_PREFIX takes every path under
    // instances/. The query is repeated each round until an item appears or 5 s pass.
    var items = dataClient.getDataItems(Uri.parse("wear://*/calendar_sync/instances/"), DataClient.FILTER_PREFIX).result
    while (items.count == 0 && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
      items = dataClient.getDataItems(Uri.parse("wear://*/calendar_sync/instances/"), DataClient.FILTER_PREFIX).result
    }
    // Exactly one item matches the single instance row, and its bytes decode as a DataMap holding
    // the event's title.
    assertEquals(1, items.count)
    assertEquals("Dentist", DataMap.fromByteArray(items.get(0).data).getString("title"))
    // After unpairing and refreshing, the loop waits until the periodic work is no longer
    // enqueued, up to 5 s past the item deadline, so it does not carry into the next test.
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    (CompanionSdk.getApiProvider() as AppComponent).getWatchApi().refreshPairedWatches()
    while (WorkManager.getInstance(app).getWorkInfosForUniqueWork("CALENDAR_SYNC_PERIODIC_WORK").get().any { it.state == WorkInfo.State.ENQUEUED } &&
      System.currentTimeMillis() < deadline + 5000) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }

  /** The SDK's startup starts the calendar sync manager: the calendar-sync setting (the privacy page's switch) and a paired watch turn the daily sync on and off. */
  @Test
  fun calendarSyncSettingSchedulesTheDailySyncWhileAWatchIsPaired() {
    val app = RuntimeEnvironment.getApplication()
    val component = CompanionSdk.getApiProvider() as AppComponent
    // The shared setting store; writes here reach the sync through the listener service created
    // below.
    val settingManager = AppComponent.getSettingManagerProvider(component).get()
    // scheduled is true while the unique periodic work has an enqueued run. receiverRegistered
    // checks that a CalendarSyncBroadcastReceiver was registered at run time, a second sign that
    // the sync is on.
    fun scheduled() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CALENDAR_SYNC_PERIODIC_WORK").get()
      .any { it.state == WorkInfo.State.ENQUEUED }
    fun receiverRegistered() = shadowOf(app).registeredReceivers.any { it.broadcastReceiver is CalendarSyncBroadcastReceiver }

    // The data layer's events reach the SDK (and its settings) through its listener service, as the system binds it.
    val listenerService = Robolectric.buildService(AppProcessWearableListenerService::class.java).create()
    // With the setting on but no watch paired, the daily sync must stay off, checked after one
    // looper idle.
    runBlocking { settingManager.setShared(SyncApi.SETTING_CALENDAR_SYNC, true).await() }
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(scheduled())

    // Pairing with the setting on must both enqueue the work and register the receiver within 5 s.
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    component.getWatchApi().refreshPairedWatches()
    assertTrue(waitFor { scheduled() && receiverRegistered() })

    // Turning the setting off while still paired must cancel the work. Unpairing and destroying
    // the service afterwards keep the state out of later tests.
    runBlocking { settingManager.setShared(SyncApi.SETTING_CALENDAR_SYNC, false).await() }
    assertTrue(waitFor { !scheduled() })
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    listenerService.destroy()
  }

  /** Each change of the disabled calendars (the calendar page's choice) syncs the watches' events at once. */
  @Test
  fun everyChangeOfTheDisabledCalendarsSyncsAtOnce() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
    Robolectric.setupContentProvider(Events::class.java, CalendarContract.AUTHORITY)
    val component = CompanionSdk.getApiProvider() as AppComponent
    val settingManager = AppComponent.getSettingManagerProvider(component).get()
    val dataClient = Wearable.getDataClient(app)
    // events counts the synced instance items. disable writes the given calendar ids as the shared
    // disabled list and waits for the write; with no ids it writes an empty list, which turns
    // every calendar back on.
    fun events() = dataClient.getDataItems(Uri.parse("wear://*/calendar_sync/instances/"), DataClient.FILTER_PREFIX).result.count
    fun disable(vararg ids: Int) =
      runBlocking { settingManager.setShared(CalendarSyncSettings.SETTING_DISABLED_CALENDARS, ListSetting.newBuilder().addAll(ids.toList()).build() as ListSetting).await() }

    // The listener service, the setting turned on and a paired watch are all set up before the
    // enqueued work shows that the sync reacts to changes.
    val listenerService = Robolectric.buildService(AppProcessWearableListenerService::class.java).create()
    runBlocking { settingManager.setShared(SyncApi.SETTING_CALENDAR_SYNC, true).await() }
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    component.getWatchApi().refreshPairedWatches()
    assertTrue(waitFor {
      WorkManager.getInstance(app).getWorkInfosForUniqueWork("CALENDAR_SYNC_PERIODIC_WORK").get().any { it.state == WorkInfo.State.ENQUEUED }
    })

    // The event's calendar (id 3) turned off, on, and off again: each change reaches the watches.
    disable(3)
    // Disabling calendar 3 filters out the only instance, so the count falls to 0. The empty list
    // brings it back to 1, and disabling again removes it, so each change syncs, not only the
    // first.
    assertTrue(waitFor { events() == 0 })
    disable()
    assertTrue(waitFor { events() == 1 })
    disable(3)
    assertTrue(waitFor { events() == 0 })

    // Turns every calendar back on and unpairs, so neither the setting nor the pairing reaches
    // other tests.
    disable()
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    component.getWatchApi().refreshPairedWatches()
    listenerService.destroy()
  }
}
