package com.torsazo.setup

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.MessageType
import com.google.android.gms.internal.wear_companion.SetupCapabilityVersion
import com.google.android.gms.internal.wear_companion.SetupMessage
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.internal.wear_companion.SetupSystemInfo
import com.google.android.gms.internal.wear_companion.SystemInfoVersion
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * After the terms, with Play services 23.12 or later: the watch the user picks in the system's
 * companion device chooser is paired (bonded), and setup moves on to the watch's connection.
 */
@RunWith(RobolectricTestRunner::class)
class WatchChosenTest {
  private val walk = SetupWalk()
  private val app = walk.app

  private fun run() = walk.run()

  /** From "Add a watch" through the terms and the chooser to the watch's pairing and connection screen. */
  private fun pairWatch(watch: BluetoothDevice): NavHostFragment {
    val host = walk.pair(watch)
    repeat(20) { if (host.navController.currentDestination?.id != R.id.watchConnectionFragment) run() }
    assertEquals(R.id.watchConnectionFragment, host.navController.currentDestination?.id)
    return host
  }

  @Test
  fun theChosenWatchIsPairedAndConnected() {
    pairWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:07"))
  }

  private fun frame(message: SetupMessage) = SetupWalk.frame(message)

  private fun status(state: SetupMessageStatus) = SetupWalk.status(state)

  private fun leave(host: NavHostFragment, screen: Int) = walk.leave(host, screen)

  /** The watch on the link answers the phone on /setup/channel: its system information, then READY. */
  private fun connectWatch(): NavHostFragment {
    LinkWatches.pair("watch8", "Watch 8", "AA:BB:CC:DD:EE:08")
    val info = SetupSystemInfo.newBuilder().setInfoVersion(SystemInfoVersion.V1).setCapabilityVersion(SetupCapabilityVersion.V1).build()
    LinkWatches.channel("watch8", "/setup/channel", frame(SetupMessage.newBuilder().setType(MessageType.SYSTEM_INFO).setInfo(info).build()) + status(SetupMessageStatus.READY))
    val host = pairWatch(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:08"))
    leave(host, R.id.watchConnectionFragment)
    return host
  }

  @After
  fun takeTheWatchAway() {
    LinkWatches.channel("watch8", "/setup/channel", null)
    LinkWatches.unpair("watch8", "Watch 8", "AA:BB:CC:DD:EE:08")
  }

  /** The view of the screen on show, once the screen has come in. */
  private fun <T : View> view(host: NavHostFragment, id: Int): T {
    repeat(50) { if (host.requireView().findViewById<T>(id) == null) run() }
    return host.requireView().findViewById<T>(id)!!
  }

  private fun text(host: NavHostFragment, id: Int) = view<TextView>(host, id).text.toString()

  /** Skips the dialog screen on top (battery optimisation, notification access). */
  private fun skipDialog() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    run()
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
    view<View>(host, R.id.confirm_button).performClick() // "Skip" copying the accounts
    leave(host, R.id.googleAccountsTransferFragment)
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
}
