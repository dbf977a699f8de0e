/*
 * Builds WatchOrientationSetupStepImpl over a setup state whose current watch has peer id watch1,
 * and a sender that logs each message and replies with answer. The tests decode the sent protos to
 * check the orientation and finish messages. They also check that the step's status and current
 * setting change only when the watch replies.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import app.setup.SetupNavigator
import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep.OrientationSetting
import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep.Side
import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep.WatchOrientationStatus
import com.google.android.libraries.wear.companion.watch.PairedWatch
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The watch orientation step: the messages it sends the watch and how the watch's answer counts. */
@RunWith(RobolectricTestRunner::class)
class WatchOrientationSetupStepTest {
  private val sent = mutableListOf<Pair<String, ByteArray>>()
  /**
   * Null means the watch does not reply; a test sets bytes here to make it answer.
   */
  private var answer: ByteArray? = null

  /**
   * Only the suspend path is supported; the other send throws, so any use of it fails the test.
   */
  private val sender = object : MessageSender {
    override fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions?): CurrentValueSingle<SuccessOrFailure?> =
      throw UnsupportedOperationException()

    override suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray? {
      sent += "$nodeId$path" to payload
      return answer
    }
  }

  private inline fun <reified T> proxy(crossinline answers: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers(method.name) } as T

  private fun step(): WatchOrientationSetupStepImpl {
    val context = RuntimeEnvironment.getApplication()
    val state = SetupStateImpl(
      PendingSetupWatchStore(CompanionPreferences(context)),
      BluetoothAdapter.getDefaultAdapter(),
      SetupStateDataStoreProvider(Provider { context }, Provider { null }).get(),
      SessionComponent(),
      Dispatchers.Unconfined,
    ).apply { setCurrentStep(proxy<PairedWatch> { if (it == "getPeerId") "watch1" else null }) }
    // The navigator proxy reports itself valid and returns null for every other call.
    return WatchOrientationSetupStepImpl(MainDispatcherHolder(Dispatchers.Unconfined), sender, state)
      .apply { onStepStarted(proxy<SetupNavigator> { if (it == "isValid") true else null }) }
  }

  @Test
  fun theChosenOrientationGoesToTheWatchAndItsAnswerMakesItCurrent() {
    val step = step()
    // An empty default response counts as a reply, which is enough to make the new setting
    // current.
    answer = OrientationResponse.getDefaultInstance().toByteArray()

    step.setOrientation(OrientationSetting(wrist = Side.RIGHT, crown = Side.LEFT))

    // single() also asserts that setting the orientation sent exactly one message.
    val (path, payload) = sent.single()
    assertEquals("watch1/setup/orientation/set", path)
    // The payload is parsed with the message's own parser to read back the crown and wrist sides.
    val message = OrientationMessage.getDefaultInstance().parserForType.parseFrom(payload)
    assertEquals(OrientationSide.LEFT, message.crown)
    assertEquals(OrientationSide.RIGHT, message.wrist)
    assertEquals(WatchOrientationStatus.ReadyStatus, step.status.currentValue)
    assertEquals(OrientationSetting(Side.RIGHT, Side.LEFT), step.currentSetting.currentValue)

    // Finishing sends a second message on the finish path carrying FINISHED; after that, skip
    // throws IllegalStateException.
    step.finish()
    assertEquals("watch1/setup/orientation/finish", sent.last().first)
    assertEquals(SetOrientationRequest.Orientation.FINISHED, SetOrientationRequest.getDefaultInstance().parserForType.parseFrom(sent.last().second).orientation)
    assertThrows(IllegalStateException::class.java) { step.skip() }
  }

  @Test
  fun withoutAnAnswerTheWatchKeepsItsOrientation() {
    val step = step()
    val before = step.currentSetting.currentValue

    step.setOrientation(OrientationSetting(wrist = Side.LEFT, crown = Side.LEFT))

    // With no reply the status stays idle and the setting stays the one read before the call.
    assertEquals(WatchOrientationStatus.IdleStatus, step.status.currentValue)
    assertEquals(before, step.currentSetting.currentValue)
  }
}
