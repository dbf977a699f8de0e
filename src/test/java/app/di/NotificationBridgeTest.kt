/*
 * Drives the SDK's notification listener service under Robolectric with a paired watch and checks
 * what reaches the watch side. Each test binds the service, posts a StatusBarNotification, and
 * waits in settle() until the bridge's executor and the main looper have drained. It then reads
 * the data item the phone wrote under its own "local" node, or the shadow's active notifications
 * and broadcasts. Muting, an action fired from the watch, dismissals delivered as data events, and
 * a notification drawn only by RemoteViews each take that path. pairWatch must run before bind,
 * and every post or deliver ends in settle.
 */
package app.di

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.ViewFlipper
import app.companion.NotificationSettings
import com.google.android.gms.internal.wear_companion.AppKey
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.internal.wear_companion.DefaultDataClientReader
import com.google.android.gms.internal.wear_companion.Dismissal
import com.google.android.gms.internal.wear_companion.DismissalList
import com.google.android.gms.internal.wear_companion.MutedAppsModel
import com.google.android.gms.internal.wear_companion.MutedAppsSettings
import com.google.android.gms.internal.wear_companion.NotificationDataItem
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A notification posted on the phone reaches the watch link through the SDK's listener service. */
@RunWith(RobolectricTestRunner::class)
class NotificationBridgeTest {
  private val context = RuntimeEnvironment.getApplication()
  /**
   * The graph's static provider accessors used below take this component as their argument, so
   * every test reaches the SDK's objects through it.
   */
  private val component = CompanionSdk.getApiProvider() as AppComponent
  /**
   * Dispatchers.Unconfined lets the reader's work start on the calling thread inside the
   * runBlocking of sentToWatch.
   */
  private val reader = DefaultDataClientReader(Wearable.getDataClient(context), Dispatchers.Unconfined)

  /**
   * Set only by bind(); settle, post and the dismissal assertions read it, so bind must come first
   * in a test.
   */
  private lateinit var service: CompanionNotificationListenerService

  /** The listener runs while a watch is paired: the SDK's watch API lists one. */
  @Before
  fun pairWatch() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    // Refreshing is asynchronous: the loop below idles the main looper and sleeps until the watch
    // API's current value lists a watch, for at most 400 rounds of 5 ms plus idle time.
    component.getWatchApi().refreshPairedWatches()
    for (i in 0 until 400) {
      if (!component.getWatchApi().getPairedWatches().currentValue?.getOrNull().isNullOrEmpty()) break
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
  }

  @After
  fun unpairWatch() {
    // Unpairs with the same id, name and address that pairWatch used, then refreshes and idles
    // once so the next test starts with no watch listed.
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    component.getWatchApi().refreshPairedWatches()
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** The app's broadcasts, less the SDK's log lines. */
  private fun broadcasts() = shadowOf(context).broadcastIntents.map { it.action }.filterNot { it?.endsWith("dumplogger.ACTION_LOG") == true }

  /** Binds the service as the system does: created, then connected as the notification listener. */
  private fun bind() {
    // create() runs only onCreate; onListenerConnected is called by hand afterwards, as the system
    // would once the listener is bound, and before anything is posted.
    service = Robolectric.buildService(CompanionNotificationListenerService::class.java).create().get()
    service.onListenerConnected()
  }

  @Suppress("DEPRECATION")
  private fun notification(packageName: String, title: String, dismissalId: String? = null, action: String? = null): StatusBarNotification {
    val builder = Notification.Builder(context, "messages").setContentTitle(title).setContentText("from $packageName").setSmallIcon(android.R.drawable.ic_dialog_email)
    // The dismissal id travels in the WearableExtender; the dismissal test posts "lunch" here and
    // later sends a dismissal for that same id.
    if (dismissalId != null) builder.extend(Notification.WearableExtender().setDismissalId(dismissalId))
    if (action != null) {
      // Request code 0 with FLAG_IMMUTABLE; when the watch fires this action, the broadcast it
      // sends carries the given action string, which broadcasts() then reports.
      val intent = PendingIntent.getBroadcast(context, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE)
      builder.addAction(Notification.Action.Builder(null, "Mark read", intent).build())
    }
    // Notification id 7, tag "t" and post time 1234; the SBN's key comes from package, user, id
    // and tag, so two calls with the same package give the same key.
    return StatusBarNotification(packageName, packageName, 7, "t", Process.myUid(), 0, 0, builder.build(), Process.myUserHandle(), 1234L)
  }

  /** Lets the bridge's executor and the main thread run until the bridge has handled what it was given. */
  private fun settle() {
    // An empty task queued on the bridge's executor serves as a marker for the work the bridge
    // queued before it.
    val done = service.notificationPipeline.executor.submit {}
    while (!done.isDone) {
      // The main looper is idled each round so that main-thread steps the bridge posts can run
      // while the marker waits; the last idle below runs anything posted just before it finished.
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun post(sbn: StatusBarNotification) {
    // Registering it with the shadow makes activeNotifications report it, so a later cancel from
    // the bridge shows up as its removal.
    shadowOf(service).addActiveNotification(sbn)
    // An empty RankingMap: no ranking data accompanies the post.
    service.onNotificationPosted(sbn, NotificationListenerService.RankingMap(arrayOf()))
    settle()
  }

  private fun sentToWatch(sbn: StatusBarNotification): DataMap? = runBlocking {
    // Reads the item that NotificationDataItem.keyFor names for the "local" node and this SBN;
    // with no item the block gets null and the function returns null, which is what the muted test
    // expects.
    reader.getLocalDataItem(NotificationDataItem.keyFor("local", sbn)).consumeDataItems { item ->
      item?.let { DataMap.fromByteArray(it.data) }
    }
  }

  @Test
  fun postedNotificationIsSentToTheWatchAsItsStreamItem() {
    bind()
    val sbn = notification("com.example.chat", "Lunch?")

    post(sbn)

    // "titleRaw" holds the title as posted, with no markup.
    assertEquals("Lunch?", sentToWatch(sbn)!!.getString("titleRaw"))
  }

  @Test
  fun mutedAppsNotificationIsNotSent() {
    val settingManager = AppComponent.getSettingManagerProvider(component).get()
    // One muted entry, the package with type PHONE_PERSONAL, and an empty second set.
    val muted = MutedAppsSettings.toProto(setOf(AppKey("com.example.muted", AppType.PHONE_PERSONAL)), emptySet())
    // await() inside runBlocking makes sure the write has finished before the model is stopped and
    // the service is bound.
    runBlocking { settingManager.setShared(NotificationSettings.SETTING_MUTED_APPS, muted).await() }
    try {
      // The component's models outlive a listener session: stopped, as at a shutdown, the model
      // reads the setting again when the next session starts it.
      (AppComponent.mutedAppsModelProvider(component).get() as MutedAppsModel).stop()
      bind()
      val sbn = notification("com.example.muted", "Sale!")

      post(sbn)

      // No data item at all means the bridge dropped the notification before writing anything for
      // the watch.
      assertNull(sentToWatch(sbn))
    } finally {
      // Resets the shared setting to empty in finally, since the component and its settings
      // persist for later tests in this JVM.
      runBlocking { settingManager.setShared(NotificationSettings.SETTING_MUTED_APPS, MutedAppsSettings.toProto(emptySet(), emptySet())).await() }
    }
  }

  /** A watch's "/bridger/rpc" request to fire the action cached under [intentId]. */
  private fun bridgedAction(intentId: String) = object : MessageEvent {
    override fun getRequestId() = 1
    override fun getPath() = "/bridger/rpc"
    // The source node "watch1" is the watch paired in pairWatch.
    override fun getSourceNodeId() = "watch1"
    // The payload is a serialized DataMap with the request type, a request id and the cached
    // intent id.
    override fun getData(): ByteArray = DataMap().apply {
      putString("type", "bridged_action")
      putString("request_id", "r1")
      putString("intent_id", intentId)
    }.toByteArray()
  }

  @Test
  fun watchActionRequestFiresTheNotificationsActionAndAnUnknownOneNothing() {
    bind()
    val sbn = notification("com.example.chat", "Lunch?", action = "com.example.chat.MARK_READ")
    post(sbn)
    // The item carries an "actions" list; single() fails unless exactly one action was bridged,
    // and its "intentId" is the id the phone cached for that action.
    val intentId = sentToWatch(sbn)!!.get<ArrayList<DataMap>>("actions")!!.single().getString("intentId")
    val handler = AppComponent.notificationActionHandlerProvider(component).get() as MessageClient.OnMessageReceivedListener

    // An id with no cached action fires nothing, so the broadcast list stays empty.
    handler.onMessageReceived(bridgedAction("unknown"))
    assertEquals(emptyList<String>(), broadcasts())

    handler.onMessageReceived(bridgedAction(intentId))
    // broadcasts() is cumulative, so exactly one entry here also proves the unknown request added
    // none.
    assertEquals(listOf("com.example.chat.MARK_READ"), broadcasts())
  }

  /** A dismissal item as the data layer hands it on: written by [node] for [packageName]. */
  private fun dismissalEvent(node: String, packageName: String, dismissalId: String): DataEvent {
    // One dismissal, id as given and timestamp 1, wrapped in a DismissalList proto.
    val dismissals = DismissalList.newBuilder()
      .addAllDismissals(listOf(Dismissal.newBuilder().setDismissalId(dismissalId).setTimestamp(1L).build())).build()
    val item = object : DataItem {
      override fun freeze() = this
      // The URI's authority is the writing node: "local" for the phone's own item, "watch1" for
      // the watch's.
      override fun getUri(): Uri = Uri.parse("wear://$node/bridge_mode/dismissal/$packageName")
      override fun getData(): ByteArray = dismissals.toDataMap().toByteArray()
      override fun getAssets(): Map<String, DataItemAsset> = emptyMap()
    }
    return object : DataEvent {
      override fun freeze() = this
      /**
       * TYPE_CHANGED, as the data layer reports a written or updated item.
       */
      override fun getType() = DataEvent.TYPE_CHANGED
      override fun getDataItem() = item
    }
  }

  private fun deliver(event: DataEvent) {
    val listeners = AppComponent.getDataListenersProvider(component).get()
    // Each listener that zza returns for "*" plus the item's path gets onDataChanged directly,
    // without going through the data layer; settle then waits for any cancel the event queues.
    listeners.zza("*" + event.dataItem.uri.path).forEach { it.onDataChanged(event) }
    settle()
  }

  @Test
  fun watchDismissalCancelsThePhoneNotificationButThePhonesOwnItemDoesNot() {
    bind()
    val sbn = notification("com.example.chat", "Lunch?", dismissalId = "lunch")
    post(sbn)

    // An item written by the phone's own node is ignored, so the notification stays active.
    deliver(dismissalEvent("local", "com.example.chat", "lunch"))
    assertEquals(listOf(sbn.key), service.activeNotifications.map { it.key })

    // The same dismissal written by watch1 cancels the phone notification, emptying the shadow's
    // active list.
    deliver(dismissalEvent("watch1", "com.example.chat", "lunch"))
    assertEquals(emptyList<String>(), service.activeNotifications.map { it.key })
  }

  /** Google Home's camera view, as the Home app's RemoteViews give it: text, then a flipper of frames. */
  private class CameraViews(private val frames: List<IntArray>) : RemoteViews("com.google.android.apps.chromecast.app", 0) {
    /**
     * Overriding apply means whoever renders these views gets this tree: a LinearLayout with two
     * TextViews, then a ViewFlipper holding one ImageView per frame; the layout id 0 is not used
     * by this apply.
     */
    override fun apply(context: Context, parent: ViewGroup?): View =
      LinearLayout(context).apply {
        addView(TextView(context).apply { text = "Front door" })
        addView(TextView(context).apply { text = "Person seen" })
        addView(ViewFlipper(context).apply {
          for (pixels in frames) {
            // Each IntArray is read row by row as ARGB_8888 pixels, FRAME_WIDTH wide and
            // FRAME_HEIGHT tall.
            val frame = Bitmap.createBitmap(pixels, FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
            addView(ImageView(context).apply { setImageDrawable(BitmapDrawable(context.resources, frame)) })
          }
        })
      }
  }

  @Test
  @Suppress("DEPRECATION")
  fun googleHomeCameraNotificationReachesTheWatchWithItsTextAndAnimation() {
    val home = "com.google.android.apps.chromecast.app"
    // Installs the package with an ApplicationInfo so the package manager can look it up during
    // the bridge's handling.
    shadowOf(context.packageManager).installPackage(
      PackageInfo().apply { packageName = home; applicationInfo = ApplicationInfo().apply { packageName = home } })
    bind()
    // No title or text is set on the notification itself: all text has to come from the
    // RemoteViews.
    val notification = Notification.Builder(context, "camera").setSmallIcon(android.R.drawable.ic_menu_camera).build()
    // A noisy frame fills the encoder's code table several times over; the second frame is plain blue.
    val levels = (0..7).map { it * 255 / 7 }
    // Seed 7 makes the noisy frame the same on every run. levels is 0, 36, 72, 109, 145, 182, 218,
    // 255, and blue takes 0, 85, 170 or 255, so the frame uses at most 8 × 8 × 4 = 256 colours,
    // which a GIF palette can hold without loss.
    val random = java.util.Random(7)
    val noisy = IntArray(FRAME_WIDTH * FRAME_HEIGHT) { Color.rgb(levels[random.nextInt(8)], levels[random.nextInt(8)], random.nextInt(4) * 85) }
    val blue = IntArray(FRAME_WIDTH * FRAME_HEIGHT) { Color.BLUE }
    // bigContentView is a deprecated field, hence the suppression on this test.
    notification.bigContentView = CameraViews(listOf(noisy, blue))
    // Id 3 and tag "cam", under the installed package's name.
    val sbn = StatusBarNotification(home, home, 3, "cam",
      Process.myUid(), 0, 0, notification, Process.myUserHandle(), 1234L)

    post(sbn)

    val item = sentToWatch(sbn)!!
    // The first short text is the title; the rest is the body, sent as HTML.
    assertEquals("Front door", item.getString("titleRaw"))
    // The body arrives as HTML, so the test checks only that the second text appears somewhere in
    // it.
    assertTrue(item.getString("bodyHtml").contains("Person seen"))
    // The animation is a GIF of the flipper's frames, in their order.
    val reader = ImageIO.getImageReadersByFormatName("gif").next()
    reader.input = ImageIO.createImageInputStream(ByteArrayInputStream(item.getAsset("bigPictureAsset").data))
    // getNumImages(true) counts every frame. getRGB returns opaque ARGB ints, the same form
    // Color.rgb built, so pixel lists compare exactly.
    val frames = (0 until reader.getNumImages(true)).map { reader.read(it).getRGB(0, 0, FRAME_WIDTH, FRAME_HEIGHT, null, 0, FRAME_WIDTH).toList() }
    // Equality holds only if the GIF kept both frames in order and lost no colour, which the
    // 256-colour noisy frame allows.
    assertEquals(listOf(noisy.toList(), blue.toList()), frames)
  }

  private companion object {
    /**
     * 120 × 100 = 12,000 pixels per frame, used both to build the bitmaps and to read the GIF
     * frames back.
     */
    const val FRAME_WIDTH = 120
    const val FRAME_HEIGHT = 100
  }
}
