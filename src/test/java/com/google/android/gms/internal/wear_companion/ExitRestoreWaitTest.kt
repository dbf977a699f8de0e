/*
 * Builds an ExitSetupManager for watch1 and calls sendCompletion on it. Its SetupChannelController
 * is a proxy that records each method name called on it, and its sender answers every message with
 * an empty array. Without RESTORE_SUPPORTED the completion reaches the channel at once and no
 * message is sent. With it, sendCompletion waits until the setup state's isRestoreSupported gets a
 * value, then sends the restore status message and completes.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.WatchApi
import db.ConnectionUserType
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Leaving setup waits for the restore support to be known only where the restore step makes it known. */
@RunWith(RobolectricTestRunner::class)
class ExitRestoreWaitTest {
  private val channelCalls = mutableListOf<String>()
  private val sender = AnsweringSender { ByteArray(0) }

  /**
   * Every interface call returns what answer gives for the method name, ignoring the arguments.
   */
  private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

  /** The exit for a watch with the [features]; the restore step has not made the restore support known. */
  private fun exit(vararg features: SystemFeature): Pair<ExitSetupManager, SetupState> {
    // isRestoreSupported is left unset here, and that unset value is what the second test's wait
    // depends on.
    val state = setupStateFor("watch1").apply {
      setConnectionUserType(ConnectionUserType.Default)
      systemFeatures = features.toList()
    }
    return ExitSetupManager(
      proxy<SetupChannelController> { channelCalls += it; Unit }, state, proxy<WatchApi> { null },
      RestoreStatusMessageClient(sender), CompanionDeviceManagerWrapper(RuntimeEnvironment.getApplication()),
      sender, SessionComponent(),
    ) to state
  }

  @Test
  fun aWatchWithoutRestoreSupportIsToldSetupIsCompleteAtOnce() = runBlocking {
    val (exit, _) = exit()
    withTimeout(5_000) { exit.sendCompletion() }
    assertEquals(listOf("completeSetup"), channelCalls)
    assertEquals(emptyList<String>(), sender.sent)
  }

  @Test
  fun aWatchWithRestoreSupportWaitsForTheRestoreStepsAnswer() = runBlocking {
    val (exit, state) = exit(SystemFeature.RESTORE_SUPPORTED)
    // Launched rather than awaited, because with restore support this call does not return until
    // the test sets the value below.
    val completing = launch { exit.sendCompletion() }
    // After 200 ms sendCompletion would have reached the channel if it were not waiting, so an
    // empty call list shows the wait.
    delay(200)
    assertEquals(emptyList<String>(), channelCalls)
    // Any value releases the wait, even false, and the restore status message is still sent
    // afterwards.
    state.isRestoreSupported.value = false
    withTimeout(5_000) { completing.join() }
    assertEquals(listOf("watch1/setup/restore_status"), sender.sent)
    assertEquals(listOf("completeSetup"), channelCalls)
  }
}
