/*
 * Robolectric test of the privacy page's system privacy entry. It pairs "watch1" through
 * LinkWatches, refreshes the companion SDK's paired-watch list, then clicks through
 * DeviceSettingsActivity's privacy row to the preference. The click records an intent, and the
 * test builds InvisibleActivity from it. That activity starts the consent activity for a result,
 * and returning RESULT_OK to it must make it finish. unpairWatch undoes the pairing with the same
 * id, name and address, then refreshes again.
 */
package com.torsazo.companion.settings.privacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import com.torsazo.companion.settings.DeviceSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The privacy page's "System privacy settings": the watch link's privacy consents, asked on Play services' screen. */
@RunWith(RobolectricTestRunner::class)
class SystemPrivacySettingsTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Idles the main looper 25 times with a 20 ms real sleep after each, about half a second in all,
   * so work handed over from other threads has time to reach the looper and run.
   */
  private fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

  @After
  fun unpairWatch() {
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    shadowOf(Looper.getMainLooper()).idle()
  }

  @Test
  fun thePrivacyConsentsAreAskedOnPlayServicesScreen() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    CompanionSdk.getApiProvider().getWatchApi().refreshPairedWatches()
    settle()
    val intent = Intent(app, DeviceSettingsActivity::class.java).putExtra("extra.id", "watch1")
    val activity = Robolectric.buildActivity(DeviceSettingsActivity::class.java, intent).setup().get()
    activity.findViewById<android.view.View>(R.id.privacy_row)!!.performClick()
    settle()
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // The page on screen is the nav host's primary navigation fragment; the cast fails unless the
    // privacy row navigated to a preference page.
    val page = host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    page.findPreference<androidx.preference.Preference>("privacySystemPrivacySettings")!!.performClick()
    settle()

    // Robolectric only records the activities an app starts, so the test builds InvisibleActivity
    // from the recorded intent to let that step run.
    val invisible = Robolectric.buildActivity(InvisibleActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    val asked = shadowOf(invisible).nextStartedActivityForResult
    assertEquals("com.google.android.gms.wearable.consent.PrivacySettingsActivity", asked.intent.component?.className)
    // The user leaves Play services' screen: the consent flow ends.
    shadowOf(invisible).receiveResult(asked.intent, Activity.RESULT_OK, null)
    assertTrue(invisible.isFinishing)
  }
}
