/*
 * Checks SetupFlowNavigator's movement over four step models: start lands on the first available
 * step, goNext skips any step whose isAvailable is false, and goBack returns to the step before.
 * Once the flow has moved past a step model marked true, canGoBack turns false. A goNext past the
 * last step finishes the flow.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import app.setup.SetupStep
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The setup engine's step order: unavailable steps are skipped, a point of no return blocks going back. */
class SetupFlowNavigatorTest {
  private class Step(private val available: Boolean = true) : SetupStep {
    override fun isAvailable() = available
    override fun onStepStarted(navigator: SetupNavigator) {}
    override fun onStepStopped() {}
    override fun cleanup() {}
  }

  @Test
  fun skipsUnavailableStepsAndStopsAtPointOfNoReturn() {
    val terms = Step()
    val skipped = Step(available = false)
    val pairing = Step()
    val accounts = Step()
    val navigator = SetupFlowNavigator()
    navigator.setStepModels(
      listOf(
        SetupStepModel(terms, false),
        SetupStepModel(skipped, false),
        SetupStepModel(pairing, true),
        SetupStepModel(accounts, false),
      )
    )

    navigator.start()
    assertSame(terms, navigator.currentStep)
    navigator.goNext()
    assertSame(pairing, navigator.currentStep)
    // Going back from pairing itself is still allowed, even though pairing is the step marked
    // true.
    assertTrue(navigator.canGoBack())
    navigator.goBack()
    assertSame(terms, navigator.currentStep)

    navigator.goNext()
    // terms to pairing, then pairing to accounts.
    navigator.goNext()
    assertSame(accounts, navigator.currentStep)
    // accounts comes after pairing, so going back from here is blocked.
    assertFalse(navigator.canGoBack())

    // Past the last step, isFinished is true and there is no current step.
    navigator.goNext()
    assertTrue(navigator.isFinished)
    assertNull(navigator.currentStep)
  }
}
