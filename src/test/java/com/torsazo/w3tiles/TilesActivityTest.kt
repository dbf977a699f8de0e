/*
 * Pairs a watch through LinkWatches, publishes two protobuf-encoded data items for it and
 * broadcasts the pairing, then waits until the watch API knows the watch. TilesActivity is started
 * from the intent its launch method sends from a plain activity, and its list is read by laying
 * out the RecyclerView. After each test the watch is unpaired and the paired list refreshed.
 */
package com.torsazo.w3tiles

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tile manager of a paired watch, opened as the watch card's Tiles shortcut opens it. */
@RunWith(RobolectricTestRunner::class)
class TilesActivityTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * CodedOutputStream buffers its writes, so flush is needed before the bytes are read out;
   * without it the result could be empty or cut short.
   */
  private fun bytes(write: CodedOutputStream.() -> Unit): ByteArray {
    val out = ByteString.newOutput()
    CodedOutputStream.newInstance(out).apply(write).flush()
    return out.toByteString().toByteArray()
  }

  /**
   * Field 1 holds the package, field 2 the class name.
   */
  private fun component(className: String) = bytes { writeString(1, "com.watch.app"); writeString(2, className) }

  /**
   * Field 1 nests a component of the same class name; fields 2 and 3 hold plain strings.
   */
  private fun provider(className: String) = bytes {
    writeByteArray(1, component(className)); writeString(2, className); writeString(3, "Watch app")
  }

  /**
   * Up to 150 rounds of idling plus a 20 ms sleep, about three seconds, returning as soon as
   * done() holds; a timeout does not fail here, the caller's assertions do.
   */
  private fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 150) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(20)
    }
  }

  private fun rows(list: RecyclerView): List<String> {
    // Zero specs are UNSPECIFIED; the 4000-pixel-tall layout then creates rows for the whole list,
    // and rows without a title view are skipped.
    list.measure(0, 0)
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
  }

  @After
  fun unpair() {
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun theWatchsTilesAreListedAndAMoreTileIsSwitchedOn() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    // Two providers repeat field 1; field 2 holds 3, and the counter asserted below reads "1 of
    // 3".
    LinkWatches.publish("watch1", "/tiles/data", bytes {
      writeByteArray(1, provider("Weather")); writeByteArray(1, provider("Timer")); writeInt32(2, 3)
    })
    // Its nested field 3 names the Weather component, which shows under "Active tiles".
    LinkWatches.publish("watch1", "/tiles/data/watch1", bytes {
      writeInt64(1, 1); writeByteArray(3, bytes { writeInt32(1, 5); writeByteArray(2, component("Weather")) })
    })
    // Sent with an explicit class so the receiver gets it.
    app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    idleUntil { CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1") != null }

    val card = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    TilesActivity.launch(card, "watch1")
    // The intent launch sent from the plain activity is the one TilesActivity is built with, so
    // its extras are exactly what launch puts.
    val activity = Robolectric.buildActivity(TilesActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
    val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
    // Rows arrive after the data loads, so the wait runs until the last expected title shows.
    idleUntil { rows(list).contains("Timer") }
    assertEquals(listOf("Active tiles", "Weather", "More tiles", "Timer"), rows(list))
    assertEquals("1 of 3", activity.findViewById<TextView>(R.id.counter)!!.text.toString())

    // Switching on the Timer tile adds it to the watch's active tiles.
    val timer = (0 until list.childCount).map { list.getChildAt(it) }.last { it.findViewById<TextView>(R.id.title)?.text == "Timer" }
    timer.findViewById<CompoundButton>(R.id.toggle)!!.performClick()
    idleUntil { activity.findViewById<TextView>(R.id.counter)!!.text.toString() == "2 of 3" }
    assertEquals("2 of 3", activity.findViewById<TextView>(R.id.counter)!!.text.toString())
    // Timer now sits above "More tiles".
    assertEquals(listOf("Active tiles", "Weather", "Timer", "More tiles"), rows(list).take(4))
    assertEquals(View.VISIBLE, list.visibility)
  }
}
