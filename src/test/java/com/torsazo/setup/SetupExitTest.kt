package com.torsazo.setup

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.MessageType
import com.google.android.gms.internal.wear_companion.SetupCapabilityVersion
import com.google.android.gms.internal.wear_companion.SetupMessage
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.internal.wear_companion.SetupSystemInfo
import com.google.android.gms.internal.wear_companion.SystemInfoVersion
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import com.torsazo.companion.at.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The end of setup: a watch that answers on the setup channel (with no restore support) is set up
 * through to the exit screen, whose Done closes setup; a watch with an eSIM is offered its eSIM setup there.
 */
@RunWith(RobolectricTestRunner::class)
class SetupExitTest : SetupWalk() {

  @After
  fun takeWatchOneAway() {
    LinkWatches.channel("watch1", "/setup/channel", null)
    EsimWatchOnPhone.unpair()
    LinkWatches.disconnect("watch1", "") // its data items
  }

  /**
   * The watch on the link answers on the setup channel (its system information, READY, OOBE_DONE, COMPLETE); from
   * "Add a watch" the user skips each step on to the exit screen.
   */
  private fun reachTheExit(): NavHostFragment {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)
    val info = SetupSystemInfo.newBuilder().setInfoVersion(SystemInfoVersion.V1).setCapabilityVersion(SetupCapabilityVersion.V1).build()
    LinkWatches.channel("watch1", "/setup/channel", frame(SetupMessage.newBuilder().setType(MessageType.SYSTEM_INFO).setInfo(info).build()) +
      status(SetupMessageStatus.READY) + status(SetupMessageStatus.OOBE_DONE) + status(SetupMessageStatus.COMPLETE))
    val watch = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF")
    shadowOf(watch).setName("Watch") // the name its connection configuration takes
    val host = pairWatch(watch)
    for (screen in listOf(R.id.watchConnectionFragment, R.id.watchConnectionSuccessFragment)) leave(host, screen)
    skipTheAccounts(host)
    view<View>(host, R.id.submit_button).performClick() // the lock screen: "Next"
    leave(host, R.id.lockScreenSetupFragment)
    for (screen in listOf(R.id.disableBatteryOptimizationFragment, R.id.notificationAccessFragment)) {
      skipDialog()
      leave(host, screen)
    }
    assertEquals(R.id.exitFragment, host.navController.currentDestination?.id)
    return host
  }

  @Test
  fun doneOnTheExitScreenClosesSetup() {
    val succeeded = mutableListOf<Intent>()
    LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) { succeeded += intent }
    }, IntentFilter("action.SETUP_SUCCESS"))
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    val host = reachTheExit()
    val done = view<TextView>(host, R.id.left_button)
    assertEquals(app.getString(R.string.apply_complication), text(host, R.id.panel_title))
    assertEquals(false, done.isEnabled)

    // The step tells the watch setup is complete and ends; the screen gives Done back 40 s later.
    repeat(90) { if (!done.isEnabled) run() }
    assertEquals(app.getString(R.string.update_your_complication), text(host, R.id.panel_title))
    assertEquals(app.getString(R.string.done), done.text.toString())
    done.performClick()
    run()
    assertEquals(1, succeeded.size)
    assertTrue(host.requireActivity().isFinishing)
  }

  @Test
  fun aWatchWithAnESimIsOfferedItsESimSetup() {
    // The profile handling service starts with the app (it applies the SIM's carrier); the watch has an eSIM and no profile yet.
    Robolectric.buildService(EsimProfileHandlingService::class.java).create().startCommand(0, 1)
    EsimWatchOnPhone.pair(app)
    val host = reachTheExit()

    val esim = view<View>(host, R.id.right_button)
    repeat(20) { if (esim.visibility != View.VISIBLE) run() }
    assertEquals(View.VISIBLE, esim.visibility)
    esim.performClick()
    val started = shadowOf(app).nextStartedActivity
    assertEquals("com.torsazo.companion.action.ESIM_SETUP", started.action)
    assertEquals("watch1", started.getStringExtra("peer.id"))
  }
}
