/*
 * Runs the dismissal syncer against the Wearable data client and reads back what it wrote at
 * /bridge_mode/dismissal/<package>, parsed as a DismissalList and reduced to dismissal ids. A
 * notification must be posted through onNotificationPosted before sendNotificationDismissal writes
 * anything for it. Each package gets one item whose list grows in call order and is capped in
 * size.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A notification dismissed on the phone, written to the watch link as its package's dismissal item. */
@RunWith(RobolectricTestRunner::class)
class PhoneLocalNotificationDismissalSyncerTest {
  private val context = RuntimeEnvironment.getApplication()
  private val dataClient = Wearable.getDataClient(context)
  /**
   * The Unconfined dispatcher runs the reader's work on the calling thread, so the runBlocking
   * reads below complete without another thread.
   */
  private val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
  private val syncer =
    PhoneLocalNotificationDismissalSyncerImpl(NotificationDebugLogger(), reader, DataClientWriter2(dataClient), Clock())

  @Suppress("DEPRECATION")
  private fun sbn(id: Int, dismissalId: String?, pkg: String = "com.example.chat"): StatusBarNotification {
    val builder = NotificationCompat.Builder(context, "c")
    if (dismissalId != null) builder.extend(NotificationCompat.WearableExtender().setDismissalId(dismissalId))
    return StatusBarNotification(
      pkg, pkg, id, null, 1000, 0, 0,
      builder.build(), Process.myUserHandle(), 1234L,
    )
  }

  /**
   * Returns null when no item exists at the path, because let on a null item yields null.
   */
  private fun storedIds(pkg: String = "com.example.chat"): List<String>? = runBlocking {
    // The item's bytes are decoded as a DataMap that fills the DismissalList builder, and only the
    // ids are kept for comparing.
    reader.getLocalDataItem("/bridge_mode/dismissal/$pkg").consumeGmsDataItems { item ->
      item?.let { DismissalList.newBuilder().setDataMap(DataMap.fromByteArray(it.data)).build() }
    }?.dismissalsList?.map { it.dismissalId }
  }

  @Test
  fun dismissalIsWrittenAsThePackagesDismissalItem() {
    val first = sbn(1, "chat-1")
    syncer.onNotificationPosted(first)
    syncer.sendNotificationDismissal(first)

    assertEquals(listOf("chat-1"), storedIds())
  }

  @Test
  fun laterDismissalsAreAddedAndUntrackedOnesSkipped() {
    val first = sbn(1, "mail-1", "com.example.mail")
    val second = sbn(2, "mail-2", "com.example.mail")
    val untracked = sbn(3, null, "com.example.mail")
    // All three are posted, but only the two that carry dismissal ids end up in the list.
    listOf(first, second, untracked).forEach(syncer::onNotificationPosted)
    syncer.sendNotificationDismissal(first)
    syncer.sendNotificationDismissal(second)
    syncer.sendNotificationDismissal(untracked)
    // A dismissal is sent once: the second call for it finds nothing tracked.
    syncer.sendNotificationDismissal(first)

    assertEquals(listOf("mail-1", "mail-2"), storedIds("com.example.mail"))
  }

  @Test
  fun aFullListDropsItsOldestDismissal() {
    // 101 dismissals for one package, with ids news-1 through news-101.
    for (i in 1..101) {
      val sbn = sbn(i, "news-$i", "com.example.news")
      syncer.onNotificationPosted(sbn)
      syncer.sendNotificationDismissal(sbn)
    }

    // 100 ids remain, news-2 to news-101: with the list capped at 100, adding the 101st drops
    // news-1, the first one added.
    assertEquals((2..101).map { "news-$it" }, storedIds("com.example.news"))
  }
}
