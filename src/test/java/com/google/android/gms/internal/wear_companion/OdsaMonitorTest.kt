/*
 * Drives OdsaMonitor with a RequestSender whose InitResponse result the test can flip, and counts
 * sends. The first test checks that acquireLock returns null after a failed init and a lock after
 * a successful one. It also checks what two releases of that lock return, and that a later acquire
 * for the same config sends nothing. The second test takes a lock, makes the sender fail, and
 * checks runOperation's result for a different config.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ODSA lock is handed out only once the ODSA session for its carrier config has started. */
@RunWith(RobolectricTestRunner::class)
class OdsaMonitorTest {

  /**
   * Each request answers an InitResponse carrying the current result; value and number are
   * ignored.
   */
  private class Sender(var result: ResultCode) : RequestSender {
    var calls = 0

    override suspend fun sendRequest(value: String, number: Int): Any {
      calls++
      return InitResponse.builder().setResult(result).build()
    }
  }

  @Test
  fun lockFollowsTheOdsaInitResult() = runBlocking {
    val sender = Sender(ResultCode.FAIL)
    val monitor = OdsaMonitor(sender)
    val config = ConfigDescriptor("peer", listOf("8901"), 7, 0)

    assertNull(monitor.acquireLock(config))
    sender.result = ResultCode.SUCCESS
    val lock = monitor.acquireLock(config)!!
    assertEquals(EuiccUnavailable, monitor.releaseLock(lock))
    assertEquals(EuiccPending, monitor.releaseLock(lock))
    // The config that started a session is not sent again.
    assertNotNull(monitor.acquireLock(config))
    assertEquals(2, sender.calls)
  }

  @Test
  fun anOperationUnderTheLockFailsWhenItsConfigDoesNotStart() = runBlocking {
    val sender = Sender(ResultCode.SUCCESS)
    val monitor = OdsaMonitor(sender)
    val lock = monitor.acquireLock(ConfigDescriptor("peer", listOf("8901"), 7, 0))!!
    sender.result = ResultCode.FAIL

    assertEquals(EuiccPending, monitor.runOperation(ConfigDescriptor("peer", listOf("8902"), 8, 0), lock))
  }
}
