/*
 * Robolectric tests of the watch settings screen's eSIM row. Both tests pair a watch through
 * EsimWatchOnPhone, build DeviceSettingsActivity for "watch1", and use openEntry to click the row
 * and read the page's entry. With a profile, the entry shows the profile's name and opens a panel
 * titled with that name and a masked number. With no profile, the entry starts EsimStepsActivity
 * for the same watch id.
 */
package com.torsazo.companion.settings.esim

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import com.torsazo.companion.settings.DeviceSettingsActivity
import com.torsazo.companion.settings.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device settings' "Mobile network" page of a paired eSIM watch: the watch's profile opens
 * its card manager, and a watch without one offers the eSIM setup.
 */
@RunWith(RobolectricTestRunner::class)
class MobileNetworkPageTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * JUnit runs this after every test, pass or fail, so no pairing carries over into the next test.
   */
  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  /** Opens the watch's settings and the page's row; the page's entry once the watch's profiles are known. */
  private fun openEntry(activity: DeviceSettingsActivity): TextView {
    activity.findViewById<View>(R.id.esim_row)!!.performClick()
    // The subtitle view can exist before it has any text, so the condition waits for non-empty
    // text rather than for the view alone.
    EsimWatchOnPhone.idleUntil { activity.findViewById<TextView>(R.id.subtitle_view)?.text?.isNotEmpty() == true }
    return activity.findViewById(R.id.subtitle_view)!!
  }

  private fun settings(): DeviceSettingsActivity =
    Robolectric.buildActivity(DeviceSettingsActivity::class.java, Intent(app, DeviceSettingsActivity::class.java).putExtra("extra.id", "watch1"))
      .setup().get()

  @Test
  fun watchProfileOpensItsCardManager() {
    val profile = EsimWatchOnPhone.profile("8949020000000000001", "Vodafone", "26202", 25)
    EsimWatchOnPhone.pair(app, arrayListOf(profile))
    val activity = settings()

    val entry = openEntry(activity)
    EsimWatchOnPhone.idleUntil { entry.text == "Vodafone" }
    assertEquals("Vodafone", entry.text)
    entry.performClick()
    EsimWatchOnPhone.idleUntil { activity.findViewById<View>(R.id.panel_title) != null }
    // The second line is the 19-character first argument of profile with its first 15 characters
    // shown as asterisks and only its last four, 0001, kept.
    assertEquals("Vodafone\n***************0001", activity.findViewById<TextView>(R.id.panel_title)!!.text)
  }

  @Test
  fun watchWithoutProfileOffersTheEsimSetup() {
    EsimWatchOnPhone.pair(app)
    val activity = settings()

    val entry = openEntry(activity)
    assertEquals("Add a mobile plan", entry.text)
    entry.performClick()
    val started = shadowOf(activity).nextStartedActivity
    assertEquals(EsimStepsActivity::class.java.name, started.component?.className)
    assertEquals("watch1", started.getStringExtra("peer.id"))
  }
}
