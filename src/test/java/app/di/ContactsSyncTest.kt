/*
 * Tests the SDK's contacts sync against the Contacts provider, whose answers come from the
 * companion object's maps. Tests fill those maps before marking setup finished, and clearProvider
 * empties contacts and deleted afterwards. Finishing setup with the read permission granted starts
 * a sync that writes one item per contact and raw contact. A change notified on the raw contacts
 * URI starts another sync, which picks up added or deleted contacts. items and waitForItem query
 * by path prefix and poll while idling the main looper. The last test builds the one-time worker
 * by hand and calls doWork directly.
 */
package app.di

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import com.google.android.gms.internal.wear_companion.CompanionPreferences
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.SetupStatus
import com.google.android.gms.internal.wear_companion.Contact
import com.google.android.gms.internal.wear_companion.zzhz
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncOneTimeWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone's contacts reach the watch link as `/contacts3/contact/<contact>/<raw contact>` items. */
@RunWith(RobolectricTestRunner::class)
class ContactsSyncTest {

  /** The phone's contacts provider: contacts (id, last update) with one raw contact each, a name and a phone number. */
  class Contacts : ContentProvider() {
    override fun onCreate() = true

    /**
     * Routes by path segments. For contacts and deleted_contacts the first selection argument is
     * read as a time; for raw_contacts it is read as a contact id.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
      // Columns follow the caller's projection, so each added row must list its values in the
      // order the sync asks for its columns.
      val cursor = MatrixCursor(projection)
      val segments = uri.pathSegments
      when {
        // Lists only contacts updated after the given time. For example, with args[0] "0" a
        // contact updated at 1000 is listed, and with "1000" it is not.
        segments == listOf("contacts") -> contacts.forEach { (id, updated) ->
          if (updated > args!![0].toLong()) cursor.addRow(arrayOf(id, updated))
        }
        // Lists deletions after the given time. The deletion at 3000 in the deletion test is the
        // value the sync later stores.
        segments == listOf("deleted_contacts") -> deleted.forEach { (id, at) ->
          if (at > args!![0].toLong()) cursor.addRow(arrayOf(id, at))
        }
        // Each known contact has one raw contact whose id is the contact id times 10. Contact 5
        // gives raw contact 50, hence item paths ending in /5/50. An unknown id gets no row.
        segments == listOf("raw_contacts") && args != null && args[0].toLong() in contacts ->
          // _ID, STARRED, DISPLAY_NAME_SOURCE, VERSION, ACCOUNT_NAME, ACCOUNT_TYPE, SOURCE_ID
          cursor.addRow(arrayOf(args[0].toLong() * 10, 1, 40, 3, "me@example.com", "com.example", "src" + args[0]))
        segments.size == 3 && segments[0] == "raw_contacts" && segments[2] == "data" -> {
          val rawId = segments[1].toLong()
          // Builds one data row for the projection. MIMETYPE, RAW_CONTACT_ID and an _ID of rawId +
          // 1 are fixed, each dataN column takes the Nth vararg (data1 takes the first), and a
          // column with no value gets null.
          fun row(mime: String, vararg data: Any?) = projection!!.map { column ->
            when (column) {
              ContactsContract.Data.MIMETYPE -> mime
              ContactsContract.Data.RAW_CONTACT_ID -> rawId
              ContactsContract.Data._ID -> rawId + 1
              else -> column.removePrefix("data").toIntOrNull()?.let { data.getOrNull(it - 1) }
            }
          }.toTypedArray()
          // Raw id 50 / 10 gives contact 5, so the name comes from names[5]; the phone row sets
          // data1 and data2.
          cursor.addRow(row(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, names[rawId / 10], "Ada"))
          cursor.addRow(row(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+15550100", 2))
        }
      }
      return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
  }

  /**
   * A prefix query over all nodes; for example, /contacts3/contact/8/ matches every raw contact
   * item of contact 8.
   */
  private fun items(path: String) =
    Wearable.getDataClient(RuntimeEnvironment.getApplication()).getDataItems(Uri.parse("wear://*$path"), DataClient.FILTER_PREFIX).result

  /**
   * Polls for up to 5 s. With present true it returns the first match, frozen so it stays readable
   * outside the query's buffer, or null on timeout. With present false it returns null once
   * nothing matches; on timeout it returns a remaining item, so assertNull fails.
   */
  private fun waitForItem(path: String, present: Boolean = true): DataItem? {
    val deadline = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < deadline) {
      val items = items(path)
      if (present && items.count > 0) return items.get(0).freeze()
      if (!present && items.count == 0) return null
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    return if (present) null else items(path).get(0)
  }

  /**
   * The permission and the provider are set up before the FINISHED status, since that status
   * change is what starts the sync in these tests.
   */
  private fun syncAfterSetup() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
    val component = CompanionSdk.getApiProvider() as AppComponent
    AppComponent.getSetupStatusModelProvider(component).get().setStatus(SetupStatus.FINISHED)
  }

  @Test
  fun finishedSetupSyncsTheContactsAndAChangeSyncsTheNewOne() {
    // Contact 5, updated at 1000, has raw contact 50 and is found under /contacts3/contact/5/50.
    contacts[5L] = 1000L
    names[5L] = "Ada Lovelace"

    syncAfterSetup()

    val item = waitForItem("/contacts3/contact/5/50")
    assertNotNull("no contact item on the link", item)
    // The decoded fields are compared with values from the provider's raw contact row, and the raw
    // bytes must contain both the name and the phone number.
    val rawContact = Contact.zze(item!!.data)
    assertEquals(true, rawContact.zzo())
    assertEquals(40, rawContact.zza())
    assertEquals(3L, rawContact.zzb() ushr 32)
    assertEquals(listOf(zzhz.zzb, zzhz.zzc), rawContact.toBuilder().zzi().map { it.zzs() })
    assertTrue(String(item.data).contains("Ada Lovelace") && String(item.data).contains("+15550100"))

    // The registered observer syncs a contact added later.
    contacts[7L] = 2000L
    names[7L] = "Grace Hopper"
    // Contact 7, updated at 2000, is picked up by the sync that this notification starts; its item
    // path uses raw id 70.
    RuntimeEnvironment.getApplication().contentResolver.notifyChange(ContactsContract.RawContacts.CONTENT_URI, null)
    val added = waitForItem("/contacts3/contact/7/70")
    assertNotNull("the new contact is not on the link", added)
    assertTrue(String(added!!.data).contains("Grace Hopper"))
  }

  /** A contact deleted on the phone leaves the link at the next sync. */
  @Test
  fun aDeletedContactsItemsLeaveTheLink() {
    contacts[8L] = 1000L
    names[8L] = "Alan Turing"
    syncAfterSetup()
    assertNotNull(waitForItem("/contacts3/contact/8/80"))

    // Removing the contact and recording its deletion at 3000 makes the raw_contacts query return
    // nothing for id 8 and deleted_contacts report it.
    contacts.remove(8L)
    deleted[8L] = 3000L
    RuntimeEnvironment.getApplication().contentResolver.notifyChange(ContactsContract.RawContacts.CONTENT_URI, null)

    // The prefix ends in /8/, so every raw contact item of contact 8 must be gone.
    assertNull(waitForItem("/contacts3/contact/8/", present = false))
    // The sync finishes: the next one starts after this deletion.
    val preferences = CompanionPreferences(RuntimeEnvironment.getApplication())
    val deadline = System.currentTimeMillis() + 5000
    // Polls only the stored preference, up to 5 s, until it reaches the deletion time of 3000.
    while (preferences.getLong("most_recently_deleted_timestamp", 0) != 3000L && System.currentTimeMillis() < deadline) {
      Thread.sleep(20)
    }
    assertEquals(3000L, preferences.getLong("most_recently_deleted_timestamp", 0))
  }

  /** Without the contacts permission a sync removes the synced contacts from the link. */
  @Test
  fun aSyncWithoutTheContactsPermissionRemovesTheContacts() {
    contacts[9L] = 1000L
    names[9L] = "Katherine Johnson"
    syncAfterSetup()
    assertNotNull(waitForItem("/contacts3/contact/9/90"))

    val app = RuntimeEnvironment.getApplication()
    // Denying the permission and setting FINISHED again start another sync, which must leave
    // nothing under /contacts3/.
    shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)
    AppComponent.getSetupStatusModelProvider(CompanionSdk.getApiProvider() as AppComponent).get().setStatus(SetupStatus.FINISHED)

    assertNull(waitForItem("/contacts3/", present = false))
  }

  /**
   * A one-time sync worker gets its members from the SDK's component and syncs the contacts
   * (Robolectric runs no WorkManager jobs: the worker is created as WorkManager's factory does).
   */
  @Test
  fun aOneTimeSyncWorkerSyncsTheContacts() {
    contacts[11L] = 1000L
    names[11L] = "Mary Jackson"
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
    Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
    // One thread backs both the worker's executor and its task executor; it is shut down at the
    // end.
    val executor = Executors.newSingleThreadExecutor()
    // Progress and foreground updaters that throw make any such update from the worker fail the
    // test.
    val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
      WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
      ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() }, ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })

    // doWork runs inside runBlocking with no WorkManager scheduling, and it must return success
    // before the item is checked.
    val result = runBlocking { ContactsSyncOneTimeWorker(app, parameters).doWork() }

    assertEquals(ListenableWorker.Result.success(), result)
    val item = waitForItem("/contacts3/contact/11/110")
    assertNotNull("the worker put no contact item on the link", item)
    assertTrue(String(item!!.data).contains("Mary Jackson"))
    executor.shutdown()
  }

  /**
   * Clearing contacts and deleted between tests keeps one test's rows out of the next test's sync.
   * names is not cleared, but each test uses its own ids.
   */
  @After
  fun clearProvider() {
    contacts.clear()
    deleted.clear()
  }

  companion object {
    /**
     * Contact id to last update time. linkedMapOf keeps insertion order, so the provider lists
     * contacts in the order a test added them.
     */
    val contacts = linkedMapOf<Long, Long>()
    /**
     * Contact id to deletion time.
     */
    val deleted = linkedMapOf<Long, Long>()
    /**
     * Contact id to display name, looked up as raw id / 10.
     */
    val names = mutableMapOf<Long, String>()
  }
}
