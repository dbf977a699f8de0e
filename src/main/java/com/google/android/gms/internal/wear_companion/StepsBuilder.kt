/*
 * Collects an ordered list of custom steps for one StepType, each either a bare StepType or a
 * wrapped SetupStep. On buildSteps it stores that list in the owner's customSteps and returns the
 * owner so building can continue.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.StepType
import app.setup.SetupEngineBuilder
import app.setup.SetupEngineBuilder.StepBuilder
import app.setup.SetupStep

internal class StepsBuilder(private val owner: SetupEngineBuilderImpl, private val stepType: StepType) :
  StepBuilder {

  /**
   * Insertion order is kept, and duplicates are not filtered here.
   */
  private val steps: MutableList<EngineMarker> =
    mutableListOf<EngineMarker>()

  public override fun step(stepType: StepType): StepBuilder {
    val customStepType = CustomStepType(stepType)

    this.steps.add(customStepType)
    return this
  }

  public override fun step(setupStep: SetupStep): StepBuilder {
    return step(setupStep, false)
  }

  /**
   * Steps added through the one-argument overload are never critical.
   */
  public fun step(setupStep: SetupStep, isCritical: Boolean): StepBuilder {
    val setupStepModel = SetupStepModel(setupStep, isCritical)

    val customStepModel = CustomStepModel(setupStepModel)

    steps.add(customStepModel as EngineMarker)
    return this
  }

  /**
   * Leaves the step list unchanged and only returns this for chaining.
   */
  public fun requestEndCriticalPhase(): StepBuilder {
    return this
  }

  public override fun buildSteps(): SetupEngineBuilder {

    // An empty list is rejected, so this builder never stores an empty step list in customSteps.
    if (steps.isEmpty()) {
      throw IllegalStateException("No SetupSteps have been added. Please add a SetupStep using step()")
    }
    owner.customSteps.put(this.stepType, this.steps)
    return owner
  }
}
