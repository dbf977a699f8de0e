package app.timesync

import android.os.Looper
import app.companion.CommandCodes
import app.companion.CompanionSettings
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A watch's time sync request on /settings/rpc gets the phone's time zone back (TimeSyncStarter registers the listener at startup). */
@RunWith(RobolectricTestRunner::class)
class TimeSyncRequestTest {
  @After
  fun disconnectWatch() {
    LinkWatches.disconnect("timesync-watch", "")
  }

  /** The time zone data item that a watch's time sync request gets while the phone is in [zone]. */
  private fun timeZoneSentOnRequest(zone: String): DataMap {
    TimeZone.setDefault(TimeZone.getTimeZone(zone))
    // The startup sync of the connected watches (none yet) is done first.
    shadowOf(Looper.getMainLooper()).idle()
    LinkWatches.connect("timesync-watch", "", "/none", ByteArray(0))
    val request = CompanionSettings.newBuilder().setCommand(CommandCodes.TIME_SYNC_UPDATE).build().toBytes()
    LinkWatches.send("timesync-watch", "/settings/rpc", request)

    val path = TimeZoneMessageClient.DATA_ITEM_URI_PREFIX + "timesync-watch"
    val deadline = System.currentTimeMillis() + 10000
    while (LinkWatches.phoneItem(path) == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      Thread.sleep(20)
    }
    val item = LinkWatches.phoneItem(path)
    assertNotNull(item)
    return DataMap.fromByteArray(item)
  }

  @Test
  fun watchsTimeSyncRequestGetsThePhonesTimeZone() {
    val before = System.currentTimeMillis()
    val timeZone = timeZoneSentOnRequest("Europe/Berlin")
    assertEquals("Europe/Berlin", timeZone.getString("settings.TIME_ZONE"))
    assertEquals(TimeZone.getTimeZone("Europe/Berlin").getOffset(System.currentTimeMillis()), timeZone.getInt("settings.CURRENT_UTC_OFFSET"))
    // The offsets are those of the moment the request is answered.
    assertTrue(timeZone.getLong("settings.OFFSET_CALC_DATE") in before..System.currentTimeMillis())
  }

  @Test
  fun aTransitionBeyondTheTenDayWindowIsNotSent() {
    // A daylight-saving zone whose next transition is more than ten days away (one of them always is).
    val elevenDaysAhead = Instant.now().plus(Duration.ofDays(11))
    val zone = listOf("Europe/Berlin", "America/New_York", "Australia/Sydney")
      .first { ZoneId.of(it).rules.nextTransition(Instant.now()).instant.isAfter(elevenDaysAhead) }
    val timeZone = timeZoneSentOnRequest(zone)
    assertEquals(Long.MAX_VALUE, timeZone.getLong("settings.TIME_CHANGE_DATE"))
    assertEquals(timeZone.getInt("settings.CURRENT_UTC_OFFSET"), timeZone.getInt("settings.OFFSET_AFTER_TIME_CHANGE"))
  }
}
