/*
 * Each test opens Wear3SetUpActivity with some permissions already granted, then plays the user:
 * it answers the permission request the activity started for a result, checks and clicks the
 * dialog that follows, and hands results back. The helpers share the `app` and `activity` fields,
 * so `openSetup` must run before `answerPermissions` or `clickPositive`. Every step ends by idling
 * the main looper so that work the activity posted has run before the next assertion.
 */
package com.torsazo.setup

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.libraries.wear.companion.invisibleactivity.impl.InvisibleActivity
import com.torsazo.companion.at.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The terms screen's checks before the terms: the Bluetooth permissions, Bluetooth on, then the
 * location permission, each asked of the system; a permission denied twice sends the user to the
 * app's settings page.
 */
@RunWith(RobolectricTestRunner::class)
class TermsPermissionChecksTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * Set only by openSetup; the helpers read it, so a helper called before openSetup fails on the
   * uninitialised property.
   */
  private lateinit var activity: Wear3SetUpActivity

  /**
   * Runs everything queued on the main looper, so dialogs, started activities and navigation from
   * posted work are in place before the next check.
   */
  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** The system's permission dialog that the screen opened, answered for every permission it names. */
  private fun answerPermissions(granted: Boolean) {
    // Each call takes the next entry off the shadow's queue of activities started for a result, so
    // two requests in a row need two calls.
    val request = shadowOf(activity).nextStartedActivityForResult.intent
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
    val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
    // Denial leaves the permissions ungranted and sets the rationale flag for each name, as after
    // a refusal, so shouldShowRequestPermissionRationale reports true for them.
    if (granted) shadowOf(app).grantPermissions(*names)
    else names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
    // One result per requested name, all the same: two names denied give [PERMISSION_DENIED,
    // PERMISSION_DENIED].
    val result = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
    // The result carries the names and results as the extras of the system dialog's reply, with
    // RESULT_OK as the dialog's own result.
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
      .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, result))
    idle()
  }

  /**
   * The most recently shown dialog; the cast fails if it is not an AppCompat AlertDialog.
   */
  private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

  private fun clickPositive(title: Int) {
    // The title is checked before the click, so a click never lands unnoticed on a different
    // dialog than the one the test expects.
    assertEquals(app.getString(title), dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    idle()
  }

  private fun openSetup() {
    activity = Robolectric.buildActivity(Wear3SetUpActivity::class.java).setup().get()
    idle()
  }

  @Test
  fun bluetoothIsAllowedAndTurnedOnThenTheTermsAreAsked() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    openSetup()
    // Location is already granted, so the first request holds the Bluetooth permissions; granting
    // them leads to the Bluetooth dialog.
    answerPermissions(granted = true)
    clickPositive(R.string.bluetooth_enable_title)
    // The dialog's positive button starts the system's enable request for a result.
    val enable = shadowOf(activity).nextStartedActivityForResult.intent
    assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.action)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true) // the user turns it on in the system's dialog
    shadowOf(activity).receiveResult(enable, Activity.RESULT_OK, null)
    idle()
    // The SDK's invisible activity starting shows that every check passed and the terms step
    // began.
    assertEquals(InvisibleActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
  }

  /** The first screen and the terms step's screen are two: only the terms screen asks, once, and waits for the answer. */
  @Test
  fun theNearbyDevicesPermissionIsAskedOnceAndAwaited() {
    openSetup()
    // With nothing granted, the first thing started is a permission request, and no dialog is
    // shown before its answer.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    assertNull(ShadowDialog.getLatestDialog())
  }

  @Test
  fun locationDeniedTwiceSendsTheUserToTheAppSettings() {
    // Bluetooth is granted and on, so location is the only check left.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    openSetup()
    answerPermissions(granted = false)
    // After the first denial the positive button offers to ask again.
    assertEquals(app.getString(R.string.setup_permission_allow), dialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
    clickPositive(R.string.location_permission_title)
    answerPermissions(granted = false)
    // After the second denial the same dialog's button opens the settings instead.
    assertEquals(app.getString(R.string.open_settings), dialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
    clickPositive(R.string.location_permission_title)
    val settings = shadowOf(app).nextStartedActivity
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
    // The settings page is that of this app, addressed by a package URI.
    assertEquals("package:" + app.packageName, settings.dataString)
  }

  /** Only one of the two nearby-devices permissions is granted: the other is asked for. */
  @Test
  fun aMissingNearbyDevicesPermissionIsAsked() {
    // The assertion checks only that BLUETOOTH_CONNECT is among the names, not whether
    // BLUETOOTH_SCAN is left out.
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
    openSetup()
    val request = shadowOf(activity).nextStartedActivityForResult.intent
    assertTrue(Manifest.permission.BLUETOOTH_CONNECT in request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!)
  }
}
