/*
 * Checks how the companion device service handles device-appeared callbacks. For an address with a
 * stored connection configuration it goes on to connect. For an unknown address it logs that no
 * associated device was found. Outcomes are seen only through log lines, which awaitLog polls
 * because the work runs off the test thread.
 */
package com.google.android.libraries.wear.companion.companiondevicemanager.service

import com.google.android.gms.wearable.ConnectionConfiguration
import com.google.android.gms.wearable.Wearable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The system's companion device callbacks reach the watch connection kept for that address. */
@RunWith(RobolectricTestRunner::class)
class CompanionDeviceServiceTest {

  /**
   * Polls the captured log every 50 ms, up to 100 times, so it gives up after about five seconds
   * and returns false rather than throwing.
   */
  private fun awaitLog(text: String): Boolean {
    repeat(100) {
      if (ShadowLog.getLogs().any { it.msg == text }) return true
      Thread.sleep(50)
    }
    return false
  }

  @Test
  fun appearedWatchIsMatchedToItsStoredConnection() {
    val context = RuntimeEnvironment.getApplication()
    Wearable.getConnectionClient(context)
      .putConfig(ConnectionConfiguration("watch-1", "AA:BB:CC:DD:EE:01", 5, 1, true))
    val service = Robolectric.buildService(CompanionDeviceService::class.java).create().get()

    service.onDeviceAppeared("AA:BB:CC:DD:EE:01")
    // Without a current Play services version the connection is retried once.
    assertTrue(awaitLog("Retrying connection for AA:BB:CC:DD:EE:01"))

    // This address differs from the stored configuration in its last byte, so no match exists.
    service.onDeviceAppeared("AA:BB:CC:DD:EE:02")
    assertTrue(awaitLog("CDM associated device was not found: AA:BB:CC:DD:EE:02"))
  }
}
