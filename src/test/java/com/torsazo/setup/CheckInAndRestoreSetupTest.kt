/*
 * Walks the companion setup flow past the Google accounts step for a watch whose system
 * information lists the GMS check-in or restore capability, and checks which steps follow.
 * connectAndSkipAccounts pairs a watch over LinkWatches and gives its setup channel a framed
 * SYSTEM_INFO message followed by a READY status. It then pairs the app with the matching
 * Bluetooth device and skips the account steps. Each test first sets the watch's reply to the
 * check-in or restore request, and takeItsWatchAway undoes the channel, the replies and the
 * pairing afterwards, using the id stored in watch.
 */
package com.torsazo.setup

import android.bluetooth.BluetoothAdapter
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.internal.wear_companion.GmsCheckInResponse
import com.google.android.gms.internal.wear_companion.GmsCheckInStatus
import com.google.android.gms.internal.wear_companion.MessageType
import com.google.android.gms.internal.wear_companion.RestoreStatusCode
import com.google.android.gms.internal.wear_companion.RestoreStatusMessage
import com.google.android.gms.internal.wear_companion.SetupCapabilityVersion
import com.google.android.gms.internal.wear_companion.SetupMessage
import com.google.android.gms.internal.wear_companion.SetupMessageStatus
import com.google.android.gms.internal.wear_companion.SetupSystemInfo
import com.google.android.gms.internal.wear_companion.SystemFeature
import com.google.android.gms.internal.wear_companion.SystemInfoVersion
import com.google.android.gms.wearable.LinkWatches
import com.torsazo.companion.at.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The steps a watch asks for in its system information on the setup channel, after the Google accounts step: the GMS
 * check-in (the watch checks in when asked) and restore (offered, then skipped: this link has no restore).
 */
@RunWith(RobolectricTestRunner::class)
class CheckInAndRestoreSetupTest : SetupWalk() {

  /** Each test sets up a watch of its own (the SDK keeps what it learnt of a watch from one test to the next). */
  private var watch = ""

  @After
  fun takeItsWatchAway() {
    LinkWatches.channel(watch, "/setup/channel", null)
    LinkWatches.reply(watch, "/gms_check_in/request", null)
    LinkWatches.reply(watch, "/setup/restore_status", null)
    // Uses the same name and address that connectAndSkipAccounts built from the id, so the unpair
    // matches the pairing.
    LinkWatches.unpair(watch, "Watch $watch", "AA:BB:CC:DD:EE:${watch.takeLast(2)}")
  }

  /** The watch [id] (watch1x) that reports [features] is connected; the user skips copying the accounts and the vendor account. */
  private fun connectAndSkipAccounts(id: String, vararg features: SystemFeature): NavHostFragment {
    watch = id
    // The address ends in the id's last two characters, so watch11, watch12 and watch13 get
    // distinct devices.
    LinkWatches.pair(watch, "Watch $watch", "AA:BB:CC:DD:EE:${watch.takeLast(2)}")
    val info = SetupSystemInfo.newBuilder().setInfoVersion(SystemInfoVersion.V1).setCapabilityVersion(SetupCapabilityVersion.V1)
    // Adds one capability entry for each feature passed in.
    features.forEach { info.addSetupCapabilities(it) }
    val systemInfo = frame(SetupMessage.newBuilder().setType(MessageType.SYSTEM_INFO).setInfo(info.build()).build())
    // The channel's bytes are the framed system info followed by a READY status.
    LinkWatches.channel(watch, "/setup/channel", systemInfo + status(SetupMessageStatus.READY))
    // Looks up the Bluetooth device by the same address the watch was paired under.
    val host = pair(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:${watch.takeLast(2)}"))
    reach(host, R.id.googleAccountsTransferFragment)
    skipTheAccounts(host)
    return host
  }

  /**
   * The watch's reply to a check-in request: a GmsCheckInResponse with the given status, as
   * protobuf bytes.
   */
  private fun checkInAnswer(status: GmsCheckInStatus) = GmsCheckInResponse.newBuilder().setStatus(status).build().toByteArray()

  @Test
  fun theWatchChecksInThenSetupGoesOn() {
    // The reply is set before connecting, so it is in place whenever the check-in step asks.
    LinkWatches.reply("watch11", "/gms_check_in/request", checkInAnswer(GmsCheckInStatus.FINISHED_SUCCESS))
    val host = connectAndSkipAccounts("watch11", SystemFeature.GMS_CHECKIN)
    reach(host, R.id.lockScreenSetupFragment)
    // The failure message lists the destinations visited.
    assertTrue(visited.toString(), R.id.gmsCheckInSetupFragment in visited)
    assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
  }

  @Test
  fun aFailedCheckInKeepsTheCheckInScreen() {
    LinkWatches.reply("watch12", "/gms_check_in/request", checkInAnswer(GmsCheckInStatus.FINISHED_FAILURE))
    val host = connectAndSkipAccounts("watch12", SystemFeature.GMS_CHECKIN)
    // Twenty rounds of run() give the flow a chance to move on; after a failed check-in it must
    // stay on the check-in step.
    repeat(20) { run() }
    assertEquals(R.id.gmsCheckInSetupFragment, host.navController.currentDestination?.id)
  }

  @Test
  fun restoreIsOfferedThenSkippedAndTheWatchIsTold() {
    LinkWatches.reply("watch13", "/setup/restore_status", ByteArray(0))
    val host = connectAndSkipAccounts("watch13", SystemFeature.RESTORE_SUPPORTED)
    reach(host, R.id.lockScreenSetupFragment)
    assertTrue(visited.toString(), R.id.restoreSetupFragment in visited)
    assertEquals(R.id.lockScreenSetupFragment, host.navController.currentDestination?.id)
    // The expected bytes are a RestoreStatusMessage with SKIPPED, compared byte for byte with the
    // last bytes the app sent on the restore status path.
    val skipped = RestoreStatusMessage.newBuilder().setStatus(RestoreStatusCode.SKIPPED).build().toByteArray()
    assertArrayEquals(skipped, LinkWatches.lastSent("watch13", "/setup/restore_status"))
  }
}
