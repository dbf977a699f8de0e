/*
 * Drives GoogleAccountsModel.transferGoogleAccounts() for three fake watches and checks how each
 * transfer ends. A watch linked with an empty account payload fails as a Bluetooth connection
 * error, an unlinked watch fails only after its third attempt, and an aborted transfer ends as
 * aborted by the user. The transfer's current value stays null until it ends, so each test waits
 * or advances the main looper before reading it.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.accounts.AccountSyncCode
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A watch's accounts transfer opens the accounts channel to the watch and waits for the watch to
 * start its side; the link's watches answer nothing, so the transfer fails as a watch
 * communication error.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsTransferTest {

  /**
   * Sets up the API provider and turns the shadow adapter on before the model is created and
   * registered; each test passes its own node ID.
   */
  private fun model(nodeId: String): GoogleAccountsModel {
    CompanionSdk.getApiProvider()
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    return GoogleAccountsModel(nodeId).also { it.register() }
  }

  @Test
  fun aTransferToAWatchThatClosesTheChannelFails() {
    LinkWatches.connect("watch5", CapabilityNames.GET_ACCOUNTS.capability, CapabilityNames.ACCOUNT_LIST.path, ByteArray(0))
    try {
      val model = model("watch5")
      val transfer = model.transferGoogleAccounts()
      // While it runs, no second transfer starts.
      try {
        // Reaching fail() would mean the second call returned instead of throwing
        // IllegalStateException.
        model.transferGoogleAccounts()
        fail("a second transfer started")
      } catch (expected: IllegalStateException) {
      }

      // Waits in real time, up to 10 s, running main-looper tasks and sleeping 20 ms on each pass
      // so work on other threads can progress.
      val deadline = System.currentTimeMillis() + 10_000
      while (transfer.getCurrentValue() == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
      }
      val result = transfer.getCurrentValue()!!
      assertEquals(AccountsTransferResult.Status.ERROR, result.status)
      assertEquals(AccountsTransferResult.Result.BLUETOOTH_CONNECTION_ERROR, result.result)
      assertEquals(AccountSyncCode.WATCH_COMMUNICATION_ERROR.code, (result as AccountsTransferResultImpl).code)
    } finally {
      LinkWatches.disconnect("watch5", CapabilityNames.GET_ACCOUNTS.capability)
    }
  }

  @Test
  fun aTransferToAWatchThatIsNotConnectedFailsAfterItsThirdAttempt() {
    val transfer = model("watch6").transferGoogleAccounts()
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()

    // Each attempt waits 30 s for the channel, the next starts a second later.
    looper.idleFor(Duration.ofSeconds(62))
    // Worked through: the attempts end at 30 s, 61 s and 92 s, and the third starts at 62 s, so
    // there is no result yet. 31 s more reaches 93 s, past the third attempt's end.
    assertNull(transfer.getCurrentValue())
    looper.idleFor(Duration.ofSeconds(31))
    val result = transfer.getCurrentValue()!!
    assertEquals(AccountsTransferResult.Status.ERROR, result.status)
    assertEquals(AccountSyncCode.WATCH_COMMUNICATION_ERROR.code, (result as AccountsTransferResultImpl).code)
  }

  @Test
  fun anAbortedTransferEndsAsAbortedByTheUser() {
    val model = model("watch7")
    val transfer = model.transferGoogleAccounts()
    val looper = shadowOf(Looper.getMainLooper())
    looper.idle()
    // watch7 is not linked, so the transfer is still waiting when abortTransfer() is called, and
    // one idle delivers the aborted result without any timeout passing.
    model.abortTransfer()
    looper.idle()
    val result = transfer.getCurrentValue()!!
    assertEquals(AccountsTransferResult.Status.ABORTED, result.status)
    assertEquals(AccountsTransferResult.Result.ABORTED_BY_USER, result.result)
    assertEquals(AccountSyncCode.ABORTED_BY_COMPANION.code, (result as AccountsTransferResultImpl).code)
  }
}
