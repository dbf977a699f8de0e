/*
 * Checks how NotificationModelExtractor maps a posted StatusBarNotification to a NotificationStyle
 * subtype, chosen by its compat style and text. It also checks the path to the watch. A messaging
 * notification is wrapped in a ParsedNotificationImpl and converted with toWearableNotification.
 * NotificationDataItemSender then writes it, and its messages and actions are read back from the
 * stored DataMap. The extractor, image processor and custom fallback are fields, so both tests
 * share them. The sender test reads through the same DefaultDataClientReader it gave the sender,
 * under the key NotificationDataItem.keyFor builds from "local" and the notification.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notification.BigTextStyle
import notification.BodyStyle
import notification.ConversationStyle
import notification.ImageStyle
import notification.NotificationStyle
import notification.TextsStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A posted notification read as its style, then written to the watch link as its stream item. */
@RunWith(RobolectricTestRunner::class)
class NotificationModelExtractorTest {
  private val context = RuntimeEnvironment.getApplication()
  private val processor = NotificationImageProcessor(context, DefaultConfig())
  /**
   * Compared by equality in the ordering test's last assertion, where a notification with neither
   * style nor text must come back as this exact object.
   */
  private val customFallback = ImageStyle(title = "custom", body = null, image = null)
  private val extractor =
    NotificationModelExtractor(
      MessageImageExtractor(processor),
      BigPictureExtractor(processor),
      object : CustomNotificationExtractor {
        override fun isCustom(sbn: StatusBarNotification) = false

        // Whatever is passed in, this returns the one shared fallback object.
        override fun extract(sbn: StatusBarNotification): NotificationStyle = customFallback
      },
      context,
      processor,
    )

  /**
   * Uses the deprecated constructor that takes a score. Its arguments are package, op package, id
   * 7, tag "a:b", uid 1000, pid 0, score 0, the notification, the user and post time 1234. The
   * sender test copies id, key, tag and post time from the result.
   */
  @Suppress("DEPRECATION")
  private fun posted(notification: Notification) =
    StatusBarNotification(
      "com.example.chat", "com.example.chat", 7, "a:b", 1000, 0, 0, notification,
      Process.myUserHandle(), 1234L,
    )

  /**
   * Gives each test notification the same small icon and channel id "c", so the cases differ only
   * in style and text.
   */
  private fun builder() = NotificationCompat.Builder(context, "c").setSmallIcon(android.R.drawable.star_on)

  @Test
  fun messagingNotificationReachesTheWatchWithItsMessagesAndAction() {
    val me = Person.Builder().setName("Me").setKey("me").build()
    val ann = Person.Builder().setName("Ann").setKey("ann").build()
    val sbn =
      posted(
        builder()
          .setStyle(
            NotificationCompat.MessagingStyle(me)
              .addMessage("Lunch?", 1000, ann)
              .addMessage("Sure", 2000, null as Person?)
          )
          .build()
      )

    // The cast fails the test unless a MessagingStyle notification yields a ConversationStyle.
    val style = extractor.extractNotification(sbn, null) as ConversationStyle
    // Gives the Reply action a PendingIntent; the assertions read back only the action's intentId
    // and its remote input's result key.
    val reply = PendingIntent.getBroadcast(context, 0, Intent("reply"), PendingIntent.FLAG_IMMUTABLE)
    // Only the style, the actions and the identity fields copied from sbn are checked below; the
    // other fields hold neutral values.
    val parsed =
      ParsedNotificationImpl(
        id = sbn.id, key = sbn.key, groupKey = sbn.groupKey, isGroupSummary = false, tag = sbn.tag,
        title = null, whenTimeMillis = 1000, postTimeMillis = sbn.postTime, packageName = sbn.packageName,
        appName = "Chat", flags = 0, userId = 0, group = null, isWorkProfile = false, appIconBitmap = null,
        smallIconBitmap = null, isSmallIconVectorDrawable = false, largeIconBitmap = null, color = 0,
        isInterruptible = true, shouldOnlyAlertOnce = false, groupAlertBehavior = null, bridgeTag = null,
        subText = null, style = style, contentIntent = null,
        actions =
          listOf(
            ParsedNotificationAction(
              "Reply", reply, "intent-1", true,
              listOf(ParsedRemoteInputImpl("text", "Answer", listOf("OK"), true)), emptyList(), false, null, false,
            )
          ),
        wearableActions = emptyList(), isEmergency = false, wasSuspended = false, category = null,
      )
    val dataClient = Wearable.getDataClient(context)
    // Reader and writer share one DataClient, so the item the sender puts is the one
    // getLocalDataItem finds; Unconfined runs the reader's work on the calling thread.
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    NotificationDataItemSender(reader, DataClientWriter2(dataClient), LocalNodeIdProvider(Wearable.getNodeClient(context)), NotificationDebugLogger())
      .putNotificationDataItem(parsed.toWearableNotification(processor), bufferFirst = false)

    // consumeDataItems hands the lambda the stored item or null, and the !! fails the test when
    // nothing was written under the key.
    val stored = runBlocking {
      reader.getLocalDataItem(NotificationDataItem.keyFor("local", sbn)).consumeDataItems { item ->
        item?.let { DataMap.fromByteArray(it.data) }
      }
    }!!
    // Messages come back in the order they were added: Ann's at 1000, then the unnamed one at
    // 2000.
    val messages = stored.get<List<DataMap>>("messages")
    assertEquals(listOf("Ann", "Me"), messages.map { it.getString("senderRaw") })
    // A message without a person is the device user's, by name and by key.
    assertEquals(listOf("ann", "me"), messages.map { it.getString("senderKey") })
    assertEquals(listOf("Lunch?", "Sure"), messages.map { it.getString("textRaw") })
    // single() fails unless exactly one action was written, so the Reply action is neither dropped
    // nor duplicated.
    val action = stored.get<List<DataMap>>("actions").single()
    assertEquals("intent-1", action.getString("intentId"))
    assertEquals("text", action.get<List<DataMap>>("remoteInputs").single().getString("resultKey"))
  }

  @Test
  fun stylesAreTriedInOrderAndCustomContentIsTheLastFallback() {
    // InboxStyle wins over the content text "2 new": its lines become the TextsStyle texts.
    val lines = builder().setStyle(NotificationCompat.InboxStyle().addLine("one").addLine("two")).setContentText("2 new").build()
    assertEquals(listOf("one", "two"), (extractor.extractNotification(posted(lines), null) as TextsStyle).texts.map { it.toString() })

    val bigText = builder().setStyle(NotificationCompat.BigTextStyle().bigText("long text")).setContentText("short").build()
    // BigTextStyle keeps the long text and the short content text apart, as bigText and body.
    val big = extractor.extractNotification(posted(bigText), null) as BigTextStyle
    assertEquals("long text" to "short", big.bigText.toString() to big.body.toString())

    // With no style, a content text alone gives a BodyStyle.
    val plain = extractor.extractNotification(posted(builder().setContentText("hello").build()), null)
    assertTrue(plain is BodyStyle && plain.body.toString() == "hello")

    assertEquals(customFallback, extractor.extractNotification(posted(builder().build()), null))
  }
}
