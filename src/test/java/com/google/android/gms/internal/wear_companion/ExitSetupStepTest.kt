/*
 * Runs ExitSetupStepImpl on Robolectric's main looper, with a recording channel proxy, an
 * answering sender and a real ExitSetupManager that shares the channel, the state and the sender.
 * The step stays Idle until notifyDataItemsWritten. Then it completes setup and stops the channel
 * if watch1 is paired over LinkWatches, and otherwise fails once enough time passes. When phone
 * switching is flagged, the step finishes at once by sending the switching message, and a received
 * /setup/exit message detaches it with only a stop.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.ExitSetupStep.Error
import com.google.android.libraries.wear.companion.setup.ExitSetupStep.Status
import com.google.android.libraries.wear.companion.watch.WatchApi
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setupstatus.WatchSetupStatusModel

/** The exit step: waiting for the watch's data, telling the watch setup is complete, and its failures. */
@RunWith(RobolectricTestRunner::class)
class ExitSetupStepTest {
  private val context = RuntimeEnvironment.getApplication()
  private val navigator = StepNavigator()
  /**
   * Answers every message with an empty array and keeps the node and path of each one in sent.
   */
  private val sender = AnsweringSender { ByteArray(0) }
  private val registry = RecordingListenerRegistry()
  private val channelCalls = mutableListOf<String>()
  /**
   * Set to false so the exit manager never waits for the restore step.
   */
  private val state = setupStateFor("watch1").apply { isRestoreSupported.value = false }

  private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

  /** The setup channel to the watch, recording what the step has it do. */
  private val channel = proxy<SetupChannelController> { channelCalls += it; Unit }

  /**
   * Each call builds a fresh exit manager and step over the same channel, state and sender, and
   * starts the step with the navigator before returning it.
   */
  private fun startedStep(): ExitSetupStepImpl {
    val exitManager = ExitSetupManager(
      channel, state, proxy<WatchApi> { null }, RestoreStatusMessageClient(sender),
      CompanionDeviceManagerWrapper(context), sender, SessionComponent(),
    )
    val connections = Wearable.getConnectionClient(context)
    return ExitSetupStepImpl(
      channel, MainDispatcherHolder(Dispatchers.Main), state, sender, registry, exitManager,
      DataSyncCompletionManager(connections), SessionComponent(), proxy<WatchSetupStatusModel> { null },
      ConnectionRestrictionsManager(connections, state),
    ).apply { onStepStarted(navigator) }
  }

  /**
   * Advances the main looper by the duration and runs every task due by then; ZERO runs only the
   * tasks already due.
   */
  private fun passing(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

  /**
   * Unpairs after every test, including the tests that never paired.
   */
  @After
  fun unpair() = LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:01")

  @Test
  fun onceTheWatchsDataIsSyncedTheWatchIsToldSetupIsComplete() {
    // The watch is paired before the step starts, which is what lets its data sync complete.
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:01")
    val step = startedStep()
    passing(Duration.ZERO)
    assertEquals(Status.Idle, step.status.currentValue)
    assertEquals(emptyList<String>(), channelCalls)

    step.notifyDataItemsWritten()
    passing(Duration.ofSeconds(1))
    assertEquals(listOf("completeSetup", "stop"), channelCalls)
    assertEquals(Status.Detached, step.status.currentValue)
    step.finish()
    assertEquals(1, navigator.finished)
    // After finish the navigator counts one finish and the step is no longer available.
    assertEquals(false, step.isAvailable())
  }

  @Test
  fun aWatchWhoseDataDoesNotSyncIsNotToldSetupIsComplete() {
    val step = startedStep()
    step.notifyDataItemsWritten()
    // With no watch paired, 40 seconds without a sync ends in TARGET_NODE_NOT_CONNECTED, the
    // channel is never called, and finish throws.
    passing(Duration.ofSeconds(40))
    assertEquals(Status.Failed(Error.TARGET_NODE_NOT_CONNECTED), step.status.currentValue)
    assertEquals(emptyList<String>(), channelCalls)
    assertThrows(IllegalStateException::class.java) { step.finish() }
  }

  @Test
  fun afterPhoneSwitchingTheStepEndsWithTheWatchsExitMessage() {
    state.setLocationGranted(true) // the phone switching flag (SetupStateImpl stores it so)
    val step = startedStep()
    passing(Duration.ZERO)
    // Finished is reached without notifyDataItemsWritten, and the last message sent is the phone
    // switching completion to watch1.
    assertEquals(Status.Finished, step.status.currentValue)
    assertEquals("watch1/phone_switching/setup_complete", sender.sent.last())

    // A MessageEvent proxy whose getPath is /setup/exit; all its other methods return null.
    step.onMessageReceived(proxy<MessageEvent> { if (it == "getPath") "/setup/exit" else null })
    assertEquals(Status.Detached, step.status.currentValue)
    // Only stop reaches the channel, so completeSetup is never sent on this path.
    assertEquals(listOf("stop"), channelCalls)
  }
}
