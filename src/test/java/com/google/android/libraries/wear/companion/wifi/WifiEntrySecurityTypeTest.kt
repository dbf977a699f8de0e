/*
 * Drives Wi-Fi manual entry from the watch's request to the network sent back. Each test pairs
 * watch1 and sends a request data map on the manual entry path. It builds the activity from the
 * intent that request started and finds the latest alert dialog. The first test types an SSID,
 * taps the security field, checks the listed types and picks the first. It then expects the
 * password layout hidden and the typed SSID and chosen type sent on the add-network path. The
 * second only checks that a visible Enhanced Open request hides the password layout.
 */
package com.google.android.libraries.wear.companion.wifi

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import app.di.idleUntil
import com.google.android.gms.internal.wear_companion.WifiNetworkSettings
import com.google.android.gms.internal.wear_companion.WifiSecurityType
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.LinkWatches
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.R

/** The watch asks for a hidden network: a tap on the security field lists the types, and the one picked is sent. */
@RunWith(RobolectricTestRunner::class)
class WifiEntrySecurityTypeTest {

  @After
  fun unpair() = LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")

  @Test
  fun aTapListsTheTypesAndNoneHidesThePasswordAndIsSent() {
    val app = RuntimeEnvironment.getApplication()
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    shadowOf(Looper.getMainLooper()).idle()
    // A hidden network request with an empty SSID and PSK security, so the user must type the name
    // and the picked type visibly replaces PSK.
    val request =
      DataMap().apply {
        putString("SSID", "")
        putInt("SECURITY", WifiSecurityType.SECURITY_PSK.number)
        putBoolean("HIDDEN_NETWORK", true)
      }
    LinkWatches.send("watch1", "/wifi/wifi_manual_entry", request.toByteArray())
    // The message is handled on the main looper; idling it lets the entry activity be started, and
    // the test then takes it from the started-activity queue.
    shadowOf(Looper.getMainLooper()).idle()
    Robolectric.buildActivity(WifiEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    dialog.findViewById<EditText>(R.id.ssid_edit_text)!!.setText("Cellar")

    val field = dialog.findViewById<AutoCompleteTextView>(R.id.security_type_view)!!
    // The tap is sent as raw touch events, a down then an up at the same point and time, so the
    // field's own touch handling runs.
    val down = SystemClock.uptimeMillis()
    field.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    field.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 10f, 10f, 0))
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(field.isPopupShowing)
    val list = shadowOf(app).latestListPopupWindow.listView!!
    // Labels are read from the popup's adapter rather than from child views, so every item counts
    // whether or not it is laid out.
    val labels = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    assertEquals(listOf("None", "WEP", "WPA/WPA2-Personal", "Enhanced Open", "WPA3-Personal"), labels)

    // Position 0 is "None", as the label check above shows.
    list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("None", field.text.toString())
    assertEquals(View.GONE, dialog.findViewById<View>(R.id.password_layout)!!.visibility)

    // Confirming sends the settings. The send is polled for rather than checked at once.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idleUntil(10) { LinkWatches.lastSent("watch1", "/wifi/wifi_add_network") != null }
    val sent = WifiNetworkSettings.fromByteArray(LinkWatches.lastSent("watch1", "/wifi/wifi_add_network"))
    // The SSID comes from the typed text and the security from the pick, not from the request's
    // empty SSID and PSK.
    assertEquals("Cellar" to WifiSecurityType.SECURITY_NONE, sent.ssid to sent.security)
  }

  /** A visible Enhanced Open network needs no password: the dialog shows no password field. */
  @Test
  fun anEnhancedOpenNetworkAsksNoPassword() {
    val app = RuntimeEnvironment.getApplication()
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    shadowOf(Looper.getMainLooper()).idle()
    val request =
      DataMap().apply {
        // A visible, named network with OWE security, the type the list labels Enhanced Open.
        putString("SSID", "Cafe")
        putInt("SECURITY", WifiSecurityType.SECURITY_OWE.number)
        putBoolean("HIDDEN_NETWORK", false)
      }
    LinkWatches.send("watch1", "/wifi/wifi_manual_entry", request.toByteArray())
    shadowOf(Looper.getMainLooper()).idle()
    Robolectric.buildActivity(WifiEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    // Only the password layout's visibility is checked; the dialog needs no input for this case.
    assertEquals(View.GONE, dialog.findViewById<View>(R.id.password_layout)!!.visibility)
  }
}
