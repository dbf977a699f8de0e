package com.torsazo.setup

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.view.View
import com.torsazo.companion.at.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * After the terms, with Play services 23.12 or later: the watch the user picks in the system's
 * companion device chooser is paired (bonded), and setup moves on to the watch's connection.
 */
@RunWith(RobolectricTestRunner::class)
class WatchChosenTest : SetupWalk() {
  @Test
  fun theChosenWatchIsPairedAndConnected() {
    pairWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:07"))
  }

  /** A watch that answers on the setup channel is connected; the user then skips each step on to the exit screen. */
  @Test
  fun aWatchThatAnswersOnTheSetupChannelIsConnectedAndSetUp() {
    // The user has granted the runtime permissions the later steps ask for.
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)
    val host = connectWatch()
    assertEquals(R.id.watchConnectionSuccessFragment, host.navController.currentDestination?.id)
    assertEquals(app.getString(R.string.connection_success_title), text(host, R.id.title_text))
    leave(host, R.id.watchConnectionSuccessFragment)
    assertEquals(R.id.googleAccountsTransferFragment, host.navController.currentDestination?.id)
    skipTheAccounts(host)
    assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
    view<View>(host, R.id.submit_button).performClick() // "Next" without a screen lock
    leave(host, R.id.lockScreenSetupFragment)
    assertEquals(R.id.disableBatteryOptimizationFragment, host.navController.currentDestination?.id)
    skipDialog()
    leave(host, R.id.disableBatteryOptimizationFragment)
    assertEquals(R.id.notificationAccessFragment, host.navController.currentDestination?.id)
    skipDialog()
    leave(host, R.id.notificationAccessFragment)
    assertEquals(R.id.exitFragment, host.navController.currentDestination?.id)
    // The exit step goes on at once (the app's data items count as written): it ends the setup with the watch.
    assertEquals(app.getString(R.string.apply_complication), text(host, R.id.panel_title))
    assertEquals(View.INVISIBLE, view<View>(host, R.id.right_button).visibility) // no eSIM to set up
  }

  /** "Transfer" on the vendor account screen ends its step as well, and setup goes on to the lock screen. */
  @Test
  fun theVendorAccountIsTransferredThenSetupGoesOn() {
    val host = connectWatch(number = 21)
    leave(host, R.id.watchConnectionSuccessFragment)
    skipTheAccounts(host, R.id.menu_button)
    assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
  }
}
