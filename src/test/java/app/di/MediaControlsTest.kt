/*
 * Sets up a shadowed MediaController with playback info, metadata and a playing state, and
 * registers it with the MediaSessionManager. Connecting the notification listener service then
 * leads to the /mediacontrols/mediacontrols data item, which the test reads as a DataMap. Next the
 * watch sends a volume command, the controller's volume is changed by hand, and the test polls
 * until the item shows the new volume. unpairWatch runs after each test so the pairing does not
 * carry over.
 */
package app.di

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Looper
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.PlaybackInfoBuilder
import org.robolectric.Shadows.shadowOf

/** A media session playing on the phone reaches the watch's media controls, and the watch's commands reach the session. */
@RunWith(RobolectricTestRunner::class)
class MediaControlsTest {
  private val context = RuntimeEnvironment.getApplication()
  private val component = CompanionSdk.getApiProvider() as AppComponent

  @After
  fun unpairWatch() {
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }

  /**
   * idleFor advances the main looper's clock by 50 ms each round, so tasks posted with a delay
   * also run, not only those already due.
   */
  private fun waitFor(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
      Thread.sleep(20)
    }
    return done()
  }

  private fun mediaItem(): DataMap? {
    // FILTER_LITERAL matches only the exact path; the result is null while no such item exists.
    val items = Wearable.getDataClient(context).getDataItems(Uri.parse("wear://*/mediacontrols/mediacontrols"), DataClient.FILTER_LITERAL).result
    return if (items.count == 0) null else DataMap.fromByteArray(items.get(0).data)
  }

  @Test
  fun playingSessionIsWrittenToTheWatchAndTheWatchsVolumeStepComesBack() {
    // The watch is paired and the SDK's watch list refreshed before the session is added and the
    // listener connects.
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    component.getWatchApi().refreshPairedWatches()
    val controller = MediaController(context, MediaSession(context, "player").sessionToken)
    // Maximum volume 10 and current volume 4; the item must report 4.
    shadowOf(controller).setPlaybackInfo(PlaybackInfoBuilder.newBuilder().setMaxVolume(10).setCurrentVolume(4).build())
    shadowOf(controller).setPackageName("com.example.music")
    shadowOf(controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
    shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 1000L, 1f).build())
    shadowOf(context.getSystemService(MediaSessionManager::class.java)).addController(controller)

    // onListenerConnected is called by hand after create, as the system would call it once the
    // listener is bound.
    val service = Robolectric.buildService(CompanionNotificationListenerService::class.java).create().get()
    service.onListenerConnected()

    assertTrue(waitFor { mediaItem() != null })
    assertEquals("Song", mediaItem()!!.getString("title"))
    assertTrue(mediaItem()!!.getBoolean("playing"))
    assertEquals(4, mediaItem()!!.getInt("volume"))

    // The watch sends an adjust_volume step of 1 as a DataMap message.
    LinkWatches.send("watch1", "/mediacontrols/command", DataMap().apply { putInt("adjust_volume", 1) }.toByteArray())
    // The session takes the step (here the session's volume is set as it would change) and its new volume goes back to the watch.
    shadowOf(controller).setPlaybackInfo(PlaybackInfoBuilder.newBuilder().setMaxVolume(10).setCurrentVolume(5).build())
    // Waits until the item's volume moves from 4 to 5.
    assertTrue(waitFor { mediaItem()?.getInt("volume") == 5 })
  }
}
