/*
 * Checks what ExitSetupManager does while leaving setup, using a hand-written channel and sender
 * that record their calls. sendCompletion sends at most one restore status report, and only for a
 * Default user whose watch has RESTORE_SUPPORTED; it then has the channel complete setup.
 * stopSetupChannel adds the OOBE wait when SIGNALS_OOBE_DONE is set, and then stops the channel.
 * detach throws before completion and succeeds afterwards without sending anything.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watch.WatchApi
import db.ConnectionUserType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Leaving setup: the completion message, the skipped-restore report, the OOBE wait and detach. */
@RunWith(RobolectricTestRunner::class)
class ExitSetupManagerTest {

  /**
   * Records complete, oobe and stop in call order; every other member does nothing.
   */
  private class Channel : SetupChannelController {
    val calls = mutableListOf<String>()

    override fun start(peerId: String, watchName: String?) {}
    override fun stop() { calls += "stop" }
    override fun close() {}
    override suspend fun awaitWatchReady() {}
    override suspend fun awaitSetupCapabilities(): List<SystemFeature> = emptyList()
    override suspend fun sendCurrentTime() {}
    override suspend fun sendEnrollmentInfo(enrollmentInfo: String?) {}
    override suspend fun completeSetup() { calls += "complete" }
    override suspend fun waitForOobe() { calls += "oobe" }
  }

  /**
   * Records node id and path joined, as in "watch1/setup/restore_status"; the non-suspending
   * sendMessage throws, so any use of it fails the test.
   */
  private class Sender : MessageSender {
    val paths = mutableListOf<String>()

    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?): CurrentValueSingle<SuccessOrFailure?> =
      throw UnsupportedOperationException()

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? {
      paths += "$nodeId$path"
      return ByteArray(0)
    }
  }

  /**
   * Answers by method name from the given pairs; otherwise toString gives "unused" and every other
   * method gives null.
   */
  private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
      answers.toMap()[method.name] ?: if (method.name == "toString") "unused" else null
    } as T

  /**
   * isRestoreSupported is set to false so sendCompletion does not wait for the restore step.
   */
  private fun setupState(type: ConnectionUserType, vararg features: SystemFeature): SetupState =
    setupStateFor("watch1").apply {
      setConnectionUserType(type)
      systemFeatures = features.toList()
      isRestoreSupported.value = false
    }

  private fun manager(state: SetupState, channel: Channel, sender: Sender) =
    ExitSetupManager(
      channel,
      state,
      unused<WatchApi>(),
      RestoreStatusMessageClient(sender),
      CompanionDeviceManagerWrapper(RuntimeEnvironment.getApplication()),
      sender,
      SessionComponent(),
    )

  @Test
  fun ownWatchIsToldOfTheSkippedRestoreOnceThenCompletes() = runBlocking {
    val channel = Channel()
    val sender = Sender()
    val exit =
      manager(setupState(ConnectionUserType.Default, SystemFeature.RESTORE_SUPPORTED), channel, sender)

    // The inner runBlocking gives the suspending detach a coroutine inside the assertion's lambda;
    // before completion it must throw.
    assertThrows(IllegalStateException::class.java) { runBlocking { exit.detach() } }

    exit.sendCompletion()
    // After sendCompletion, "complete" is recorded only once, so stopSetupChannel does not
    // complete setup a second time.
    exit.stopSetupChannel()
    assertEquals(listOf("watch1/setup/restore_status"), sender.paths)
    assertEquals(listOf("complete", "stop"), channel.calls)
    // A tethered watch stays attached: nothing more reaches it.
    assertEquals(true, exit.detach().isSuccess)
    // The path count staying at 1 shows detach sent nothing.
    assertEquals(1, sender.paths.size)
  }

  @Test
  fun childWatchGetsNoRestoreReportAndIsWaitedOnUntilItLeavesOobe() = runBlocking {
    val channel = Channel()
    val sender = Sender()
    val state =
      setupState(
        ConnectionUserType.Managed,
        SystemFeature.RESTORE_SUPPORTED,
        SystemFeature.SIGNALS_OOBE_DONE,
      )

    // stopSetupChannel alone produces complete, oobe and stop here. The Managed user type keeps
    // the restore report out even though RESTORE_SUPPORTED is set.
    manager(state, channel, sender).stopSetupChannel()

    assertEquals(emptyList<String>(), sender.paths)
    assertEquals(listOf("complete", "oobe", "stop"), channel.calls)
  }
}
