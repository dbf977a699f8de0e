/*
 * Checks that the sender writes a notification proto as a data item on the Wearable data client
 * and that the item reads back as a DataMap. The item's key is built from the local node id and
 * the StatusBarNotification. Writes go through DataClientWriter2 and reads through a reader shared
 * with the sender. With bufferFirst true, an update keeps a stored shouldAutoStream of false. With
 * bufferFirst false, the new proto's value replaces it.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A phone notification put on the watch link as its stream item, under the phone's node id. */
@RunWith(RobolectricTestRunner::class)
class NotificationDataItemSenderTest {
  private val context = RuntimeEnvironment.getApplication()
  private val dataClient = Wearable.getDataClient(context)
  /**
   * Unconfined lets the reader's work run inline, so stored() sees each write right after it.
   */
  private val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
  private val sender =
    NotificationDataItemSender(
      reader,
      DataClientWriter2(dataClient),
      LocalNodeIdProvider(Wearable.getNodeClient(context)),
      NotificationDebugLogger(),
    )
  @Suppress("DEPRECATION")
  private val sbn =
    StatusBarNotification(
      "com.example.chat", "com.example.chat", 7, "a:b", 1000, 0, 0,
      Notification.Builder(context, "c").build(), Process.myUserHandle(), 1234L,
    )

  private fun item(proto: NotificationProto) =
    NotificationDataItem(sbn.id, sbn.tag, sbn.packageName, sbn.key, proto)

  /**
   * Builds the key with node id "local", which must match the id LocalNodeIdProvider gives the
   * sender here, or nothing is found; returns null when no item is stored.
   */
  private fun stored(): DataMap? = runBlocking {
    reader.getLocalDataItem(NotificationDataItem.keyFor("local", sbn)).consumeDataItems { item ->
      item?.let { DataMap.fromByteArray(it.data) }
    }
  }

  @Test
  fun postedNotificationIsStoredAsItsStreamItem() {
    val proto = NotificationProto.newBuilder().setId(7).setTitleRaw("Lunch?").setAppName("Chat").build()

    sender.putNotificationDataItem(item(proto), bufferFirst = false)

    val dataMap = stored()!!
    assertEquals("Lunch?", dataMap.getString("titleRaw"))
    assertEquals("Chat", dataMap.getString("appName"))
    assertEquals(7, dataMap.getInt("id"))
    // Dropping the part after the last colon and decoding the rest gives back the key a:b, whose
    // own colon survives the encoding.
    assertEquals("a:b", NotificationDataItem.decodeKeyPath(NotificationDataItem.keyFor("local", sbn).substringBeforeLast(":")))
  }

  @Test
  fun updateKeepsAutoStreamOffOnlyWhenReadFirst() {
    sender.putNotificationDataItem(item(NotificationProto(id = 7, shouldAutoStream = false)), bufferFirst = false)

    // This proto sets only id and title, and shouldAutoStream stays false because the update was
    // written with bufferFirst true.
    sender.putNotificationDataItem(item(NotificationProto(id = 7, titleRaw = "update")), bufferFirst = true)
    assertFalse(stored()!!.getBoolean(NotificationProto.SHOULD_AUTO_STREAM))
    assertEquals("update", stored()!!.getString("titleRaw"))

    sender.putNotificationDataItem(item(NotificationProto(id = 7)), bufferFirst = false)
    // Written with bufferFirst false, the default proto's shouldAutoStream replaces the stored
    // false and reads true.
    assertEquals(true, stored()!!.getBoolean(NotificationProto.SHOULD_AUTO_STREAM))
  }
}
