/*
 * Drives SetupEngineImpl through whole flows and checks the order of step start, stop and cleanup
 * calls, the engine's reported status and the flow contexts it sets. Each Step writes to the
 * shared events list, and its navigator is captured so the test can finish, go back or abort as
 * that step would. Before each test, registerInjector puts into ServiceRegistry a members injector
 * that fills the engine's fields, and the audit recording proxy captures each FlowContext passed
 * to setListener. Building the engine through engine() then calls configure, so a configured
 * engine already exists before start.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import app.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.watch.WatchApi
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import setup.SetupStatusModel

/** The engine runs its steps in order, and stops and cleans them up when it finishes or aborts. */
@RunWith(RobolectricTestRunner::class)
class SetupEngineImplTest {
  /**
   * Shared by all steps, so one list gives the order of calls across the whole flow.
   */
  private val events = mutableListOf<String>()
  /**
   * One entry for each setListener call on the audit recording.
   */
  private val flowContexts = mutableListOf<FlowContext>()

  /**
   * Inner, so it can append to the test's events list.
   */
  private inner class Step(private val name: String, private val available: Boolean = true) : SetupStep {
    // Set only in onStepStarted; reading it for a step that never started throws.
    lateinit var navigator: SetupNavigator

    override fun isAvailable() = available
    override fun onStepStarted(navigator: SetupNavigator) {
      this.navigator = navigator
      events += "$name started"
    }
    override fun onStepStopped() { events += "$name stopped" }
    override fun cleanup() { events += "$name cleanup" }
  }

  /**
   * toString gets a fixed string so that printing a proxy never reaches answer, whose default
   * returns null for every other method.
   */
  private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
      if (method.name == "toString") "unused" else answer(method.name, args)
    } as T

  /** What the SDK component's members injector for the engine (WatchSettingsInjector) hands it, with stand-ins for the exit. */
  @Before
  fun registerInjector() {
    // The exit manager is built from proxies, so its collaborators answer null.
    val exit =
      ExitSetupManager(
        proxy<SetupChannelController>(),
        proxy<SetupState>(),
        proxy<WatchApi>(),
        RestoreStatusMessageClient(proxy<MessageSender>()),
        CompanionDeviceManagerWrapper(RuntimeEnvironment.getApplication()),
        proxy<MessageSender>(),
        SessionComponent(),
      )
    // The engine gets its audit recording, state machine, exit manager and logger only from this
    // injector; the audit proxy keeps the first argument of every setListener call.
    val injector = ValueSink<SetupEngineImpl> { engine ->
      engine.auditRecording = proxy { name, args -> if (name == "setListener") flowContexts += args!![0] as FlowContext; null }
      engine.setupStateMachine = SetupFlowNavigator()
      engine.exitSetupManager = exit
      engine.eventLogger = EventLoggerFactory()
    }
    // The app has started the SDK: its component answers for every other class.
    val sdk = ServiceRegistry.injectorHolder
    // The new provider keeps every mapping the SDK already had and adds only SetupEngineImpl's
    // injector.
    ServiceRegistry.injectorHolder = MapProvider { sdk.map + (SetupEngineImpl::class.java to Provider { injector }) }
  }

  /**
   * false marks no step as a point of no return, so going back stays allowed throughout.
   */
  private fun engine(steps: List<Step>, status: SetupStatusModel) =
    SetupEngineImpl(steps.map { SetupStepModel(it, false) }, statusReporter = status, clock = Clock()).apply { configure() }

  @Test
  fun runsAvailableStepsInOrderThenFinishesAndCleansUp() {
    val terms = Step("terms")
    val skipped = Step("skipped", available = false)
    val pairing = Step("pairing")
    val status = SetupStatusModel()
    val engine = engine(listOf(terms, skipped, pairing), status)

    engine.start()
    // The engine refuses a second start while it is running.
    assertThrows(IllegalStateException::class.java) { engine.start() }
    assertEquals(terms, engine.currentStep.currentValue!!.currentStep)
    // Finishing terms moves past the unavailable "skipped" step straight to pairing.
    terms.navigator.finish()
    // The step left behind can no longer move the flow.
    assertFalse(terms.navigator.isValid())
    // navigateBack returns true and starts terms again, with a BACKWARD transition hint.
    assertEquals(true, pairing.navigator.navigateBack())
    assertEquals(SetupEngine.TransitionHint.BACKWARD, engine.currentStep.currentValue!!.transitionHint)
    terms.navigator.finish()
    pairing.navigator.finish()

    // Cleanup reaches all three steps in list order, "skipped" included, even though it never
    // started.
    assertEquals(
      listOf(
        "terms started", "terms stopped", "pairing started", "pairing stopped", "terms started",
        "terms stopped", "pairing started", "pairing stopped",
        "terms cleanup", "skipped cleanup", "pairing cleanup",
      ),
      events,
    )
    assertEquals(SetupEngine.Status.FINISHED, engine.currentStep.currentValue!!.status)
    // OOBE is set when the flow starts, and SETTINGS when it ends.
    assertEquals(listOf(FlowContext.OOBE, FlowContext.SETTINGS), flowContexts)
    assertEquals(SetupStatus.FINISHED, runBlocking { status.status.first() })
  }

  @Test
  fun abortStopsTheCurrentStepAndCleansUp() {
    val terms = Step("terms")
    val pairing = Step("pairing")
    val status = SetupStatusModel()
    val engine = engine(listOf(terms, pairing), status)
    engine.start()
    // The current step value is taken before the abort, so the check below reads the state the
    // abort left.
    val steps = engine.currentStep

    terms.navigator.abortSetup()

    // distinct() lets a call repeat; the check is only on order and on which calls occur.
    assertEquals(listOf("terms started", "terms stopped", "terms cleanup", "pairing cleanup"), events.distinct())
    // After an abort the reported status is NOT_STARTED, not FINISHED.
    assertEquals(SetupEngine.Status.NOT_STARTED, steps.currentValue!!.status)
    assertEquals(SetupStatus.ABORTED, runBlocking { status.status.first() })
    assertEquals(listOf(FlowContext.OOBE, FlowContext.SETTINGS), flowContexts.distinct())
  }
}
